/*
 * Callback given a PushTask; CompletionDispatcher implements it to pass on results.
 */
package push.core;

public interface CompletionCallback<TResult> {
    void onComplete(PushTask task);
}
