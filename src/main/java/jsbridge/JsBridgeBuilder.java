/*
 * Collects bridge settings, and build checks them before it creates a JsBridge from this builder.
 */
package jsbridge;

import android.text.TextUtils;

import java.util.LinkedHashSet;

public final class JsBridgeBuilder {
    public engine.JsEngine engine;
    public String jsObjectName = "IESJSBridge";
    public final LinkedHashSet handlers = new LinkedHashSet();
    public final LinkedHashSet listeners = new LinkedHashSet();
    public boolean enabled;
    public boolean ready;
    public boolean secure;
    public JsBridgeHostBase host;
    public JsonParamValidator jsonParam;

    public JsBridgeBuilder(engine.JsEngine engine) {
        this.engine = engine;
    }

    public final JsBridge build() {
        boolean noTarget = this.engine == null && this.host == null;
        boolean nameEmpty = TextUtils.isEmpty(this.jsObjectName);
        // build needs an engine or a host, plus jsonParam; an empty object name fails only when an
        // engine is set, so a host alone with an empty name passes.
        if (noTarget || (nameEmpty && this.engine != null) || this.jsonParam == null) {
            throw new IllegalArgumentException("Requested arguments aren't set properly when building JsBridge.");
        }
        return new JsBridge(this);
    }
}
