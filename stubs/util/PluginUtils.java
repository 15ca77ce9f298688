// Stand-in for the Pangle plugin loader: no plugin and no live SDK are installed here, so every
// version is "".
package util;

public final class PluginUtils {
    private PluginUtils() {
    }

    public static String getPluginVersion(String packageName) {
        return "";
    }

    public static String getLiveSdkVersion() {
        return "";
    }
}
