/*
 * Runnable holding two arguments and a selector. When run, selector 0 passes a holder and a
 * MediaController to MediaControllerHolder.a, and any other value passes a session and an n_2 to
 * MediaSessionImpl.c.
 */
package androidx.media3.session;

public final class o_2 implements Runnable {
    // Selects which call run() forwards to.
    public final int a;
    public final Object b;
    public final Object c;

    public o_2(Object o, Object o1, int i) {
        this.a = i;
        this.b = o;
        this.c = o1;
    }

    @Override
    public final void run() {
        // The casts happen only here, so a wrong pairing of selector and arguments shows up only
        // when run() executes, as ClassCastException.
        switch (this.a) {
            case 0:
                MediaControllerHolder.a((MediaControllerHolder) this.b, (MediaController) this.c);
                return;
            default:
                MediaSessionImpl.c((MediaSessionImpl) this.b, (com.google.common.util.concurrent.n_2) this.c);
                return;
        }
    }
}
