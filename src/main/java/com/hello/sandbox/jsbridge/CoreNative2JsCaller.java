/*
 * Builds "javascript:fn(args)" strings from a function name and escaped, double-quoted string
 * arguments, then hands them to a WebView. All the public callJs* methods build the string with
 * buildUrlStringWithParmas. The methods without an X suffix send it to coreCallJsBefore18, which
 * loads it as a URL and gets no result. The X methods send it to callJsMethodX, which runs
 * evaluateJavascript and forwards the result to an optional Callback. Both paths post the WebView
 * call through Au.post instead of making it on the caller's stack.
 */
package com.hello.sandbox.jsbridge;

import android.annotation.SuppressLint;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.hello.sandbox.common.Au;

import callback.Callback;

public class CoreNative2JsCaller {

    /**
     * Null arguments are skipped rather than passed as null, so later arguments shift left: ("a",
     * null, "b") gives javascript:fn("a","b"), and no arguments give javascript:fn(). The function
     * name itself is inserted without any escaping.
     */
    public static String buildUrlStringWithParmas(String function, String... args) {
        StringBuilder paramsBuilder = new StringBuilder();

        for (int i = 0; i < args.length; ++i) {
            String arg = args[i];
            if (arg == null) {
                continue;
            }

            // each argument becomes "arg",
            paramsBuilder.append("\"");
            appendJsStringContent(paramsBuilder, arg);
            paramsBuilder.append("\"");
            paramsBuilder.append(",");
        }
        // This guard keeps deleteCharAt away from an empty builder when no arguments were given or
        // every one was null.
        if (paramsBuilder.length() > 0) {
            // drop the trailing comma
            paramsBuilder.deleteCharAt(paramsBuilder.length() - 1);

        }
        return String.format("javascript:%s(%s)", function, paramsBuilder.toString());
    }

    private static void appendJsStringContent(StringBuilder builder, String value) {
        for (int i = 0; i < value.length(); ++i) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    builder.append("\\\\");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                default:
                    // U+2028 and U+2029 count as line terminators inside JavaScript string
                    // literals, so left raw they could break the call's syntax.
                    if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                        builder.append(String.format("\\u%04x", (int) c));
                    } else {
                        builder.append(c);
                    }
                    break;
            }
        }
    }

    public static void loadUrl(WebView webview, String url) {    
        webview.loadUrl(url);
        
    }

    /**
     * x3 may be null; the ValueCallback below checks for that before forwarding.
     */
    private void callJsMethodX(WebView webView, String url, final Callback<String> x3) {
        coreCallJsAfter19(webView, url, x3);
    }

    /**
     * The WebView call runs later from the posted Runnable, so this returns before the script runs
     * and before x3 receives anything.
     */
    @SuppressLint("NewApi")
    private void coreCallJsAfter19(final WebView webView, final String js, final Callback<String> x3) {
        //添加一个对ValueCallback<String>的封装
        Au.post(new Runnable() {
            @Override
            public void run() {
                coreCallJsAfter19Real(webView, js, x3);
            }
        });
    }

    @SuppressLint("NewApi")
    private void coreCallJsAfter19Real(WebView webView, String js, final Callback<String> x3) {
        // Wraps the nullable Callback so that callJsX and callJsWithParamsX, which pass null,
        // simply discard the script's result.
        ValueCallback<String> mValueCallback = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (x3 != null) {
                    x3.call(value);
                }
            }
        };
        webView.evaluateJavascript(js, mValueCallback);
    }

    /**
     * The load happens inside the posted Runnable, and no result is returned to the caller.
     */
    private void coreCallJsBefore18(final WebView webView, final String url) {
        Au.post(new Runnable() {
            @Override
            public void run() {
                loadUrl(webView, url);
            }
        });
    }

    public void callJs(WebView webView, String functionName) {
        //实现字符串的拼接
        String newUrl = buildUrlStringWithParmas(functionName);
        callJsFromUrl(webView, newUrl);
    }

    /**
     * newUrl is passed on unchanged and unescaped, so the caller must supply a complete
     * javascript: string.
     */
    public void callJsFromUrl(WebView webView, String newUrl) {
        coreCallJsBefore18(webView, newUrl);
    }

    public void callJsWithCallbackX(WebView webView, String functionName, final Callback<String> x3) {
        //实现字符串的拼接
        String newUrl = buildUrlStringWithParmas(functionName);
        callJsMethodX(webView, newUrl, x3);
    }

    public void callJsWithParams(WebView webView, String functionName, String... args) {
        //实现字符串的拼接
        String newUrl = buildUrlStringWithParmas(functionName, args);
        callJsFromUrl(webView, newUrl);
    }

    public void callJsWithParamsAndCallbackX(WebView webView, String functionName, final Callback<String> x3, String... args) {
        String newUrl = buildUrlStringWithParmas(functionName, args);
        callJsMethodX(webView, newUrl, x3);
    }

    public void callJsWithParamsX(WebView webView, String functionName, String... args) {
        String newUrl = buildUrlStringWithParmas(functionName, args);
        callJsMethodX(webView, newUrl, null);
    }

    public void callJsX(WebView webView, String functionName) {
        String newUrl = buildUrlStringWithParmas(functionName);
        callJsMethodX(webView, newUrl, null);
    }
}
