/*
 * Lets native code call a page's functions by name, with string arguments or none, while the page
 * is still alive.
 */
package com.hello.sandbox.jsbridge;

/** Calls functions of the page in a WebView. */
public interface JsCallerInterface {
    void callJs(String functionName);

    void callJsWithParams(String functionName, String... args);

    /** True once the page's screen is going away; calls are then dropped. */
    boolean isActInvalid();
}
