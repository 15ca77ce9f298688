// Stand-in for EasyWindow's orientation monitor (not served here): when the screen turns, the
// window lays itself out again.
package com.hjq.window;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public class ScreenOrientationMonitor implements ComponentCallbacks {
    private int orientation;
    public EasyWindow<?> window;

    public ScreenOrientationMonitor(Configuration configuration) {
        orientation = configuration.orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (configuration.orientation == orientation) return;
        orientation = configuration.orientation;
        if (window != null) window.update();
    }

    @Override
    public void onLowMemory() {
    }
}
