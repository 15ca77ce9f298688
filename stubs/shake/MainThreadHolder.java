// Stand-in for the ad SDK's shared main-thread handler, made on first use.
package shake;

import android.os.Handler;

public final class MainThreadHolder {
    public static volatile Handler handler;

    private MainThreadHolder() {
    }
}
