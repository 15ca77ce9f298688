package push.core;

/**
 * Declares no methods; it only types listeners.
 */
public interface ResultListener<TResult> {

}
