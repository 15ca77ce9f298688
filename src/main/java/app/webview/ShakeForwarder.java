/*
 * Adapts shake detector callbacks to the container's shake listener. Codes 1 and 2 both call
 * onShake on whatever listener the container holds at that moment, other codes are ignored, and a
 * null listener means nothing happens.
 */
package app.webview;

import shake.ShakeDetector;

public final class ShakeForwarder
        implements ShakeDetector.Listener
{
    public final WebViewContainer container;

    @Override
    public final void onSensorShake(final int n) {
        if (n != 1) {
            if (n == 2) {
                WebViewContainer.ShakeListener listener = this.container.shakeListener;
                if (listener != null) {
                    listener.onShake();
                }
            }
        }
        else {
            WebViewContainer.ShakeListener listener = this.container.shakeListener;
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    public ShakeForwarder(final WebViewContainer container) {
        this.container = container;
    }
}
