// Stand-in for the Honor push SDK's service connection: binds the client to the service, and
// fails the connection when the service is missing or does not answer in time.
package push.core;

import android.os.Handler;
import android.os.Looper;
import com.hihonor.push.sdk.internal.HonorPushErrorEnum;

public final class PushServiceConnection {
    private static final long TIMEOUT_MS = 10_000;
    private final PushConnectionClient client;
    private final Handler timeout = new Handler(Looper.myLooper(), new MessageHandler(this));

    public PushServiceConnection(PushConnectionClient client) {
        this.client = client;
    }

    public void connect() {
        client.state.set(3);
        timeout.sendEmptyMessageDelayed(1001, TIMEOUT_MS);
        PushClient pushClient = PushManager.instance.client;
        if (pushClient == null || pushClient.service == null) {
            failConnection(HonorPushErrorEnum.ERROR_SERVICE_NOT_FOUND.statusCode);
            return;
        }
        timeout.removeMessages(1001);
        client.pushInvoke = pushClient.service;
        client.state.set(2);
    }

    public void failConnection(int code) {
        timeout.removeMessages(1001);
        client.state.set(1);
        client.notifyFailed(code);
    }
}
