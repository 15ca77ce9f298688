// Stand-in for the ad SDK's script engine contract: the web view that runs a page's scripts.
package engine;

import android.view.View;
import android.webkit.WebView;

public interface JsEngine {
    String getUrl();

    String getTag();

    View getView();

    WebView getWebView();
}
