/*
 * Runnable that calls dispatch on the ClientConnection it was built with, on whatever thread runs
 * it.
 */
package push.core;

public final class CallbackRunnable implements Runnable {

    public final PushRequestDispatcher.ClientConnection owner;

    public CallbackRunnable(PushRequestDispatcher.ClientConnection owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.dispatch();
    }
}
