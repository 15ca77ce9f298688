// Stand-in for the Honor push SDK's request dispatcher: requests queue on one handler thread,
// which connects to the service and sends them in order.
package push.core;

import android.os.Handler;
import android.os.HandlerThread;
import com.hihonor.push.sdk.common.data.ApiException;
import com.hihonor.push.sdk.internal.HonorPushErrorEnum;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PushRequestDispatcher {
    public static final PushRequestDispatcher instance = new PushRequestDispatcher();
    public final Handler handler;
    private final ClientConnection connection = new ClientConnection();

    private PushRequestDispatcher() {
        HandlerThread thread = new HandlerThread("push-dispatcher");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public PushTask sendRequest(PushRequest request) {
        TaskCompletion completion = new TaskCompletion();
        request.onResult = completion;
        connection.pending.add(request);
        handler.post(new CallbackRunnable(connection));
        return completion.getTask();
    }

    public final class ClientConnection implements ConnectionCallback {
        public final PushRequestDispatcher outer = PushRequestDispatcher.this;
        final Queue<PushRequest> pending = new ConcurrentLinkedQueue<>();
        final PushConnectionClient client = new PushConnectionClient(this);

        public void dispatch() {
            if (client.pushInvoke == null) {
                client.handler = new PushServiceConnection(client);
                client.handler.connect();
                if (client.pushInvoke == null) {
                    return;
                }
            }
            PushRequest request;
            while ((request = pending.poll()) != null) {
                try {
                    Object result = client.pushInvoke.invoke(request.api, request.header);
                    request.onResult(HonorPushErrorEnum.SUCCESS.toApiException(), result);
                } catch (ApiException e) {
                    request.onResult(e, null);
                }
            }
        }

        @Override
        public void onConnectFailed(HonorPushErrorEnum error) {
            PushRequest request;
            while ((request = pending.poll()) != null) {
                request.onResult(error.toApiException(), null);
            }
        }
    }
}
