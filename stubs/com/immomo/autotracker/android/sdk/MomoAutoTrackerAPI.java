// Stand-in for the Momo auto-track analytics SDK, which no registry here serves: every event
// payload is written as JSON to android.util.Log under the tag "AutoTracker".
package com.immomo.autotracker.android.sdk;

import android.util.Log;
import com.google.gson.Gson;
import model.EventPayload;

public final class MomoAutoTrackerAPI {
    public static final String TAG = "AutoTracker";
    private static final MomoAutoTrackerAPI INSTANCE = new MomoAutoTrackerAPI();

    private MomoAutoTrackerAPI() {
    }

    public static MomoAutoTrackerAPI getInstance() {
        return INSTANCE;
    }

    public void track(EventPayload payload) {
        if (payload != null) {
            Log.i(TAG, new Gson().toJson(payload));
        }
    }
}
