/*
 * Client-side connection state and failure reporting. The atomic state and volatile invoke
 * reference can be read across threads, and notifyFailed makes sure the failure reaches the
 * callback on the dispatcher handler's thread.
 */
package push.core;

import android.os.Looper;
import android.util.Log;

import com.hihonor.push.framework.aidl.IPushInvoke;
import com.hihonor.push.sdk.internal.HonorPushErrorEnum;

import java.util.concurrent.atomic.AtomicInteger;

public final class PushConnectionClient {

    /**
     * Starts at 1; isConnecting reads it and reports true only for 3 or 4.
     */
    public final AtomicInteger state = new AtomicInteger(1);

    public volatile IPushInvoke pushInvoke;

    public final ConnectionCallback callback;

    public PushServiceConnection handler;

    public PushConnectionClient(ConnectionCallback callback) {
        this.callback = callback;
    }

    /**
     * With a null callback nothing happens; otherwise the callback must be a
     * PushRequestDispatcher.ClientConnection, or the cast throws ClassCastException.
     */
    public final void notifyFailed(int result) {
        Log.i("PushConnectionClient", "notifyFailed result: " + result);
        ConnectionCallback callback = this.callback;
        if (callback != null) {
            PushRequestDispatcher.ClientConnection connection = (PushRequestDispatcher.ClientConnection) callback;
            // Already on the handler's looper, the failure is delivered at once; from any other
            // thread it is posted, so onConnectFailed runs on that looper either way.
            if (Looper.myLooper() == connection.outer.handler.getLooper()) {
                connection.onConnectFailed(HonorPushErrorEnum.BY_STATUS_CODE.get(result, HonorPushErrorEnum.ERROR_UNKNOWN));
            } else {
                connection.outer.handler.post(new FailureNotifier(connection, result));
            }
        }
    }

    public final boolean isConnecting() {
        return this.state.get() == 3 || this.state.get() == 4;
    }
}
