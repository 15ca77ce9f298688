// Stand-in for the Cast SDK's JSON helper: custom data text as a JSON object.
package com.google.android.gms.cast.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class CastJsonUtils {
    private CastJsonUtils() {
    }

    /** The text as JSON, or null for no text or text that is not a JSON object. */
    public static JSONObject toJsonObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
