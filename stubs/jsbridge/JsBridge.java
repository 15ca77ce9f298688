// Stand-in for the ad SDK's JS bridge: it puts its host on the page under the object name, runs
// the handler a call names and sends the answer back to the page's callback.
//
// A call is {"func": name, "params": {...}, "__callback_id": id}; the answer goes to
// <object>._handleMessageFromApp({"__msg_type": "callback", "__callback_id": id,
// "__params": {"code": 1 done / 0 failed / -2 no such method, "data": result}}).
package jsbridge;

import app.webview.BridgeInjector;
import app.webview.WebViewContainer;
import java.util.HashMap;
import java.util.Map;
import logging.SdkLogger;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {
    private final Map<String, JsBaseCallback> handlers = new HashMap<>();
    private final String objectName;
    public final JsBridgeHostBase host;

    public JsBridge(JsBridgeBuilder builder) {
        objectName = builder.jsObjectName;
        for (Object handler : builder.handlers) {
            JsBaseCallback callback = (JsBaseCallback) handler;
            handlers.put(callback.text, callback);
        }
        if (builder.host != null) {
            host = builder.host;
        } else {
            JsBridgeHost pageHost = new JsBridgeHost();
            pageHost.engine = builder.engine;
            host = pageHost;
        }
        host.bridge = this;
        if (builder.engine instanceof WebViewContainer) {
            WebViewContainer.runOnMainThread(new BridgeInjector((WebViewContainer) builder.engine, host, objectName));
        }
    }

    /** Registers the handler under the method name the page calls. */
    public JsBridge register(String method, JsBaseCallback handler) {
        handler.text = method;
        handlers.put(method, handler);
        return this;
    }

    public void onCall(String rawCall) {
        String callbackId = "";
        JSONObject result = new JSONObject();
        try {
            JSONObject call = new JSONObject(rawCall);
            callbackId = call.optString("__callback_id");
            Object params = call.opt("params");
            JsonParamValidator.validate(String.valueOf(params));
            JsBaseCallback handler = handlers.get(call.optString("func"));
            if (handler instanceof JsFunction) {
                Object data = ((JsFunction) handler).apply(params instanceof JSONObject ? params : null);
                result.put("code", 1).put("data", data == null ? JSONObject.NULL : data);
            } else if (handler instanceof JsTask) {
                ((JsTask) handler).execute();
                result.put("code", 1);
            } else {
                result.put("code", -2).put("msg", "method not found: " + call.optString("func"));
            }
        } catch (Exception e) {
            SdkLogger.logException(e);
            try {
                result.put("code", 0).put("msg", String.valueOf(e.getMessage()));
            } catch (JSONException ignored) {
            }
        }
        if (!callbackId.isEmpty() && host instanceof JsBridgeHost) {
            try {
                JSONObject answer = new JSONObject().put("__msg_type", "callback")
                        .put("__callback_id", callbackId).put("__params", result);
                ((JsBridgeHost) host).dispatchCall(objectName + "._handleMessageFromApp(" + answer + ")");
            } catch (JSONException ignored) {
            }
        }
    }
}
