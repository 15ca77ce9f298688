// Stand-in for the Honor push SDK's success runnable: hands a finished task's result to the
// dispatcher's listener.
package callbacks;

import push.core.CompletionDispatcher;
import push.core.PushTask;

public final class ResultRunnable implements Runnable {
    private final CompletionDispatcher dispatcher;
    private final PushTask task;

    public ResultRunnable(CompletionDispatcher dispatcher, PushTask task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (dispatcher.lock) {
            if (dispatcher.listener != null) {
                dispatcher.listener.onSuccess(task.getResult());
            }
        }
    }
}
