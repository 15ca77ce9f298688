// Stand-in for Huawei AppGallery Connect remote config, which no registry here serves.
// Values come from files/agconnect_remote_config.json in the app's data folder (a flat JSON
// object); a key that is absent reads as false, "" or 0.
package com.huawei.agconnect.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONObject;

public final class AGConnectConfig {
    public static final String FILE_NAME = "agconnect_remote_config.json";
    private static AGConnectConfig instance;
    private JSONObject values = new JSONObject();

    private AGConnectConfig() {
    }

    public static synchronized AGConnectConfig getInstance() {
        if (instance == null) {
            instance = new AGConnectConfig();
            instance.fetch();
        }
        return instance;
    }

    /** Reads the config file of the app's data folder again, when there is one. */
    public synchronized void fetch() {
        // Unlike AppGallery Connect, whose fetch() downloads values asynchronously and returns a
        // task whose values take effect only after apply(), this reads the local file at once and
        // its values take effect immediately.
        Application app = ActivityThread.currentApplication();
        File file = app == null ? null : new File(app.getFilesDir(), FILE_NAME);
        if (file == null || !file.isFile()) {
            return;
        }
        try {
            values = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            android.util.Log.w("AGConnectConfig", "unreadable " + file, e);
        }
    }

    public synchronized boolean getValueAsBoolean(String key) {
        return values.optBoolean(key, false);
    }

    public synchronized String getValueAsString(String key) {
        return values.optString(key, "");
    }

    public synchronized Long getValueAsLong(String key) {
        return values.optLong(key, 0L);
    }
}
