/*
 * Receives calls from page JavaScript through invokeMethod, which posts each call to the main
 * handler, and runs scripts through dispatchCall using EvaluateJsTask.
 */
package jsbridge;

import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import logging.SdkLogger;

public final class JsBridgeHost extends JsBridgeHostBase {
    public String url;
    public engine.JsEngine engine;

    public final void dispatchCall(String rawCall) {
        if (TextUtils.isEmpty(rawCall)) {
            return;
        }
        EvaluateJsTask evaluateJsTask = new EvaluateJsTask(this, rawCall);
        // On the main thread the task runs at once; from any other thread it is posted through mainHandler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            evaluateJsTask.run();
        } else {
            mainHandler.post(evaluateJsTask);
        }
    }

    @JavascriptInterface
    public void invokeMethod(String rawCall) {
        SdkLogger.debug("Received call: " + rawCall);
        mainHandler.post(new PostedJsCall(this, rawCall));
    }

    @Override
    public final String getUrl() {
        // engine must be set before this is called.
        return this.engine.getUrl();
    }
}
