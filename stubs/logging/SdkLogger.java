// Stand-in for the ad SDK's internal logger, which is not served here: each call is written to
// android.util.Log under the tag "SdkLog".
package logging;

import android.util.Log;

public final class SdkLogger {
    private static final String TAG = "SdkLog";

    private SdkLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(TAG, tag + " " + msg);
    }

    public static void logException(Throwable e) {
        Log.w(TAG, e);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void reportError(Throwable e) {
        Log.e(TAG, "reported", e);
    }
}
