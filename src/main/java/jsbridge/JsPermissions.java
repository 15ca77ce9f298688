/*
 * Permission check with two boolean answers: allowed and ready.
 */
package jsbridge;

public interface JsPermissions {
    boolean isAllowed();

    boolean isReady();
}
