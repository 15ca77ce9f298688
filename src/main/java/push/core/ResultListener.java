package push.core;

/**
 * Told the result of a task that succeeded.
 */
public interface ResultListener<TResult> {
    void onSuccess(TResult result);
}
