// Stand-in for the Photon push SDK's manager (the push service is not served here): registering
// makes a token and keeps it on the device; unregistering removes it.
package com.cosmos.photon.push;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class PhotonPushManager {
    private static final PhotonPushManager INSTANCE = new PhotonPushManager();
    private SharedPreferences prefs;

    public static PhotonPushManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("photon_push", Context.MODE_PRIVATE);
    }

    public String register() {
        String token = getToken();
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    public void unRegister() {
        if (prefs != null) prefs.edit().remove("token").apply();
    }

    public String getToken() {
        return prefs == null ? null : prefs.getString("token", null);
    }
}
