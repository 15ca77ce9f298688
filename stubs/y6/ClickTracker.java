// Stand-in for the Momo auto-track SDK's click hook that instrumented click handlers call first:
// each click is written as a "click" event with the view's id and its activity.
package y6;

import android.app.Activity;
import android.view.View;
import com.immomo.autotracker.android.sdk.MomoAutoTrackerAPI;
import com.immomo.autotracker.android.sdk.util.AopUtil;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClickTracker {
    private ClickTracker() {
    }

    public static void trackViewClick(View view) {
        if (view == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("element_id", AopUtil.getViewId(view));
            Activity activity = AopUtil.getActivityFromContext(view.getContext(), view);
            properties.put("page", activity == null ? "" : activity.getClass().getName());
        } catch (JSONException ignored) {
        }
        MomoAutoTrackerAPI.getInstance().track("click", properties);
    }

    public static void trackClick(View view) {
        trackViewClick(view);
    }
}
