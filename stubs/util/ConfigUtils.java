// Stand-in for the Pangle SDK's global settings by key; the ad SDK stand-in is set up with none.
package util;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import model.InfoItem;

public final class ConfigUtils {
    /** The settings the SDK was set up with, by key. */
    public static final Map<Integer, InfoItem> globalConfig = new HashMap<>();

    private ConfigUtils() {
    }

    public static Map<Integer, InfoItem> getGlobalConfig(Context context) {
        return new HashMap<>(globalConfig);
    }
}
