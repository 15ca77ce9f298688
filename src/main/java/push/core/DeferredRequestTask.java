/*
 * Runnable that asks the shared PushClient for a push token when run, sending the outcome to the
 * given callback.
 */
package push.core;

public final class DeferredRequestTask implements Runnable {

    public final PushCallback request;

    public final boolean forceRefresh;

    public DeferredRequestTask(PushCallback request, boolean forceRefresh) {
        this.request = request;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        // The client is read from the PushManager singleton at run time, not when the task is
        // built, so it must be set by then.
        PushClient client = PushManager.instance.client;
        client.submit(new GetTokenCallable(client, this.forceRefresh), this.request);
    }
}
