// Stand-in for the Momo auto-track SDK's click hook that instrumented click handlers call first:
// each click becomes an MC event whose element is the view's page-and-view path.
package com.immomo.autotracker.android.sdk;

import android.view.View;
import app.tracker.event.EventBuilder;
import org.json.JSONObject;

public final class ClickTracker {
    private ClickTracker() {
    }

    public static void trackViewClick(View view) {
        if (view != null) {
            MomoAutoTrackerAPI.getInstance().track(
                    EventBuilder.buildMcEvent(view.getContext(), EventBuilder.getViewPath(view), new JSONObject()));
        }
    }

    public static void trackClick(View view) {
        trackViewClick(view);
    }
}
