// Stand-in for the Honor push SDK's token store: the token kept in the SDK's "push" preferences.
package push.core;

import android.content.Context;
import push.core.PushPreferences;

public final class TokenStore {
    public static final TokenStore instance = new TokenStore();
    private static final String KEY = "push_token";

    private TokenStore() {
    }

    /** Stores the token, or removes it for null. */
    public void saveToken(Context context, String token) {
        PushPreferences prefs = new PushPreferences(context);
        if (token == null) {
            prefs.remove(KEY);
        } else {
            prefs.putString(KEY, token);
        }
    }

    public String getToken(Context context) {
        return new PushPreferences(context).prefs.getString(KEY, null);
    }
}
