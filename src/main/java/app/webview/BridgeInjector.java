/*
 * Registers a Java object as a named JavaScript interface on a container's WebView when run. It
 * creates the container's list of interface names on first use and appends the name only after
 * registration returns without throwing. Any throwable goes to the SDK logger instead of reaching
 * the caller.
 */
package app.webview;

import java.util.ArrayList;

import logging.SdkLogger;

public final class BridgeInjector
        implements Runnable
{
    public final WebViewContainer container;
    public final Object bridgeObject;
    public final String bridgeName;

    @Override
    public final void run() {
        try {
            WebViewContainer container = this.container;
            // The list starts out null in the container, so the first injection creates it.
            if (container.javascriptInterfaces == null) {
                container.javascriptInterfaces = new ArrayList<>();
            }
            this.container.webView.addJavascriptInterface(this.bridgeObject, this.bridgeName);
            this.container.javascriptInterfaces.add(this.bridgeName);
        }
        catch (Throwable e) {
            SdkLogger.logError(e);
        }
    }

    public BridgeInjector(final WebViewContainer container, final Object bridgeObject, final String bridgeName) {
        this.container = container;
        this.bridgeObject = bridgeObject;
        this.bridgeName = bridgeName;
    }
}
