// Stand-in for the ad SDK's JS bridge host base: the main-thread handler calls are posted to, the
// bridge it serves, and the page's URL.
package jsbridge;

import android.os.Handler;
import android.os.Looper;

public abstract class JsBridgeHostBase {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public JsBridge bridge;

    public abstract String getUrl();
}
