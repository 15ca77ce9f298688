// Stand-in for the ad SDK's cipher logger: writes to android.util.Log.
package logging;

import android.util.Log;

public final class CbcLogger {
    private CbcLogger() {
    }

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
