/*
 * A single-method listener for a result of any type; a lambda can implement it.
 */
package callback;

/** Called once with a result. */
public interface Callback<T> {
    void call(T result);
}
