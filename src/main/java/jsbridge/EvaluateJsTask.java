/*
 * Hands a script to the bridge engine for evaluation on the main thread, logging the script first
 * and printing any failure instead of throwing it.
 */
package jsbridge;

import engine.JsEngine;
import logging.SdkLogger;
import app.webview.JsEvaluator;
import app.webview.WebViewContainer;

import java.util.Objects;

public final class EvaluateJsTask implements Runnable {
    public final JsBridgeHost bridge;
    public final String script;

    @Override
    public final void run() {
        Objects.requireNonNull(this.bridge);
        try {
            SdkLogger.debug("Invoking Jsb using evaluateJavascript: " + this.script);
            JsEngine jsEngine = this.bridge.engine;
            String code = this.script;
            // The engine must be a WebViewContainer; any other engine type throws here, and the
            // exception is caught below.
            WebViewContainer webViewContainer = (WebViewContainer) jsEngine;
            Objects.requireNonNull(webViewContainer);
            WebViewContainer.runOnMainThread(new JsEvaluator(webViewContainer, code));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public EvaluateJsTask(JsBridgeHost bridge, String script) {
        this.bridge = bridge;
        this.script = script;
    }
}
