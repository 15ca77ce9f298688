/*
 * Base for bridge callbacks with parameter type P, result type R and a text field.
 */
package jsbridge;

public abstract class JsBaseCallback<P, R> {
    public String text;
}
