// Stand-in for the Momo auto-track analytics SDK, which no registry here serves: every event and
// its properties are written to android.util.Log under the tag "AutoTracker".
package com.immomo.autotracker.android.sdk;

import android.util.Log;
import org.json.JSONObject;

public final class MomoAutoTrackerAPI {
    public static final String TAG = "AutoTracker";
    private static final MomoAutoTrackerAPI INSTANCE = new MomoAutoTrackerAPI();

    private MomoAutoTrackerAPI() {
    }

    public static MomoAutoTrackerAPI getInstance() {
        return INSTANCE;
    }

    public void track(String event, JSONObject properties) {
        Log.i(TAG, event + " " + (properties == null ? "{}" : properties.toString()));
    }
}
