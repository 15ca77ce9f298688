/*
 * Holds a single mutable string value for bridge options.
 */
package jsbridge;

public final class JsOptions {
    public String value;
}
