// Stand-in for the callback the push SDK's merged class implements: told of an activity.
package push.core;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
