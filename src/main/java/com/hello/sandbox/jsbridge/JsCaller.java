/*
 * Ties a CoreNative2JsCaller to a single Activity and WebView. Every call first checks
 * isActInvalid and silently drops itself when that returns true. Otherwise it delegates to the
 * matching CoreNative2JsCaller method, using the stored WebView.
 */
package com.hello.sandbox.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import callback.Callback;

public class JsCaller implements JsCallerInterface {
    private final Activity act;
    private final WebView webView;

    /**
     * CoreNative2JsCaller has no fields, so one instance per JsCaller is enough for every call.
     */
    private final CoreNative2JsCaller jsCaller = new CoreNative2JsCaller();

    public JsCaller(@NonNull Activity act, @NonNull WebView webView) {
        this.act = act;
        this.webView = webView;
    }

    @Override
    public void callJs(String functionName) {
        if (isActInvalid()) return;
        jsCaller.callJs(webView, functionName);
    }

    /**
     * The url is forwarded as given, without building or escaping it.
     */
    public void callJsFromUrl(String url) {
        if (isActInvalid()) return;
        jsCaller.callJsFromUrl(webView, url);
    }

    public void callJsWithCallbackX(String functionName, Callback<String> x3) {
        if (isActInvalid()) return;
        jsCaller.callJsWithCallbackX(webView, functionName, x3);
    }

    @Override
    public void callJsWithParams(String functionName, String... args) {
        if (isActInvalid()) return;
        jsCaller.callJsWithParams(webView, functionName, args);
    }

    public void callJsWithParamsAndCallbackX(String functionName, Callback<String> x3, String... args) {
        if (isActInvalid()) return;
        jsCaller.callJsWithParamsAndCallbackX(webView, functionName, x3, args);
    }

    public void callJsWithParamsX(String functionName, String... args) {
        if (isActInvalid()) return;
        jsCaller.callJsWithParamsX(webView, functionName, args);
    }

    public void callJsX(String functionName) {
        if (isActInvalid()) return;
        jsCaller.callJsX(webView, functionName);
    }

    /**
     * The Activity is treated as invalid only while isFinishing returns true; no other Activity
     * state is checked here.
     */
    @Override
    public boolean isActInvalid() {
        return act.isFinishing();
    }
}
