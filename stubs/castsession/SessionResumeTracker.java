// Stand-in for the Cast SDK's session resume tracker: the preferences it writes to, its manager,
// the device's session values and the key, and its listener.
package castsession;

import android.content.SharedPreferences;
import android.os.Bundle;

public class SessionResumeTracker {
    public final SharedPreferences prefs;
    public final SessionResumeManager manager;
    public final Bundle session;
    public final String key;
    public final ResumeTrackerListener listener = new ResumeTrackerListener(this);

    public SessionResumeTracker(SharedPreferences prefs, SessionResumeManager manager, Bundle session, String key) {
        this.prefs = prefs;
        this.manager = manager;
        this.session = session;
        this.key = key;
    }
}
