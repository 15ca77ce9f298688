package push.core;

import callbacks.ResultRunnable;

import java.util.concurrent.Executor;

/**
 * Hands a finished PushTask to a ResultListener on a chosen Executor, so the listener runs on that
 * executor's thread, not the completing one.
 */
public final class CompletionDispatcher<TResult> implements CompletionCallback<TResult> {

    public final Object lock = new Object();

    public Executor executor;

    public ResultListener<TResult> listener;

    public CompletionDispatcher(Executor executor, ResultListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(PushTask task) {
        // Only successful tasks are passed on; a failed task leads to nothing being run.
        if (task.isSuccessful()) {
            task.getResult();
            this.executor.execute(new ResultRunnable(this, task));
        }
    }
}
