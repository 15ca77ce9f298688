// Stand-in for the Honor push SDK's task: a result or an exception that arrives once, with the
// callbacks that wait for it.
package push.core;

import java.util.ArrayList;
import java.util.List;

public final class PushTask<T> {
    private final List<CompletionCallback<T>> callbacks = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** Runs the callback when the task completes, or now when it already has. */
    public void addCallback(CompletionCallback<T> callback) {
        synchronized (this) {
            if (!complete) {
                callbacks.add(callback);
                return;
            }
        }
        callback.onComplete(this);
    }

    public void complete(T result, Exception exception) {
        List<CompletionCallback<T>> waiting;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (CompletionCallback<T> callback : waiting) {
            callback.onComplete(this);
        }
    }
}
