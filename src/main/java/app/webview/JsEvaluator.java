/*
 * Runs a script string in a container's WebView when executed as a task and swallows any
 * throwable; the only constructor leaves the callback null, so the script's result is never
 * delivered.
 */
package app.webview;

import android.webkit.ValueCallback;

public final class JsEvaluator
        implements Runnable
{
    public final WebViewContainer container;
    public final String script;
    public final ValueCallback callback;

    @Override
    public final void run() {
        try {
            this.container.webView.evaluateJavascript(this.script, this.callback);
        }
        catch (Throwable e) {}
    }

    public JsEvaluator(final WebViewContainer container, final String script) {
        this.container = container;
        this.script = script;
        this.callback = null;
    }
}
