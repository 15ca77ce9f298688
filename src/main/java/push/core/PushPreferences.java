/*
 * Wraps the "push" SharedPreferences in device-protected storage, moving them there from
 * credential storage when built.
 */
package push.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

public final class PushPreferences {

    public final SharedPreferences prefs;

    public PushPreferences(Context context) {
        Objects.requireNonNull(context, "context is null!");
        Context context2 = context.createDeviceProtectedStorageContext();
        // Mode 0 is MODE_PRIVATE; this file records whether the "push" move has been done.
        SharedPreferences sharedPreferences = context2.getSharedPreferences("move_to_de_records", 0);
        boolean notMoved = !sharedPreferences.getBoolean("push", false);
        // The move is always attempted; it is recorded only if not recorded before.
        if (context2.moveSharedPreferencesFrom(context, "push") & notMoved) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("push", true);
            edit.apply();
        }
        this.prefs = context2.getSharedPreferences("push", 0);
    }

    /**
     * Returns false if prefs or the editor is null; otherwise commit writes synchronously and
     * returns whether it succeeded.
     */
    public final boolean remove(String key) {
        int i = this.prefs == null ? 0 : 1;
        if (i == 0) {
            return false;
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        if (edit == null) {
            i = 0;
        }
        if (i == 0) {
            return false;
        }
        return edit.remove(key).commit();
    }

    /**
     * Same guards as remove. A null value passed to putString removes the key, as the
     * SharedPreferences editor defines.
     */
    public final boolean putString(String key, String value) {
        int i = this.prefs == null ? 0 : 1;
        if (i == 0) {
            return false;
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        if (edit == null) {
            i = 0;
        }
        if (i == 0) {
            return false;
        }
        return edit.putString(key, value).commit();
    }
}
