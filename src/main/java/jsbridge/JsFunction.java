/*
 * Bridge callback that maps a parameter to a result and may throw.
 */
package jsbridge;

public abstract class JsFunction<P, R> extends JsBaseCallback<P, R> {
    public abstract R apply(P p) throws Exception;
}
