/*
 * Wraps two private SharedPreferences files: the ordinary one behind saveData and the plain
 * getters, and the stable one behind the Stable methods. Writes go through put, which picks the
 * typed setter from the value's runtime class and removes the key on null. Any other type is
 * stored as its toString, and the edit is saved with apply. Getters give fixed defaults for absent
 * keys: null for ordinary strings, "" for stable strings, and 0 for numbers.
 */
package com.hello.sandbox.util;

import android.content.Context;
import android.content.SharedPreferences;
import top.drararen.blackboxa.app.App;

/**
 * The app's key-value store. "Stable" values live in a second file that logging out and clearing
 * the ordinary settings leave alone (device-bound ids, server switches).
 */
public final class SharedPrefUtils {
    private static final String FILE = "mihe_sp";
    private static final String STABLE_FILE = "mihe_stable_sp";

    private SharedPrefUtils() {
    }

    /**
     * A null context falls back to the application context, so callers without one can still read
     * and write.
     */
    private static SharedPreferences sp(Context context) {
        return (context != null ? context : App.appContext).getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences stable(Context context) {
        return (context != null ? context : App.appContext).getSharedPreferences(STABLE_FILE, Context.MODE_PRIVATE);
    }

    public static void saveData(Context context, String key, Object value) {
        put(sp(context), key, value);
    }

    public static void saveStableData(Context context, String key, Object value) {
        put(stable(context), key, value);
    }

    /**
     * Each value takes exactly one branch. A Double or a Short falls to the last branch and is
     * stored as a string, so reading it back with getInt or getLong throws ClassCastException.
     */
    private static void put(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Saving null deletes the key, so later reads get their defaults.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate read sees the new value.
        editor.apply();
    }

    /** The saved text, or null when there is none. */
    public static String getStringData(Context context, String key) {
        // Unlike getStableStringData, the default here is null, so callers must check for it.
        return sp(context).getString(key, null);
    }

    public static String getStringDataWithDefaultValue(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static long getLongData(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static int getIntData(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static boolean getBooleanWithDefault(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    public static String getStableStringData(Context context, String key) {
        // A missing key gives "", not null, and UserManager.guestId depends on that.
        return stable(context).getString(key, "");
    }

    public static boolean getStableBooleanDataWithDefault(Context context, String key, boolean defaultValue) {
        return stable(context).getBoolean(key, defaultValue);
    }

    public static void clearKey(Context context, String key) {
        // Only the ordinary file is touched. Stable keys cannot be cleared here.
        sp(context).edit().remove(key).apply();
    }
}
