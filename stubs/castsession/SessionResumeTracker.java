// Stand-in for the Cast SDK's session resume tracker: the preferences it writes to, its manager,
// the device's session values and the key; c is its listener.
package app.log;

import android.content.SharedPreferences;
import android.os.Bundle;

public class d2_2 {
    public final SharedPreferences prefs;
    public final m1_2 manager;
    public final Bundle session;
    public final String key;
    public final b2_2 c = new b2_2(this);

    public d2_2(SharedPreferences prefs, m1_2 manager, Bundle session, String key) {
        this.prefs = prefs;
        this.manager = manager;
        this.session = session;
        this.key = key;
    }
}
