// Stand-in for the Honor push SDK's client: the app's context and the service it calls; submitted
// work runs on the pool and its answer reaches the callback on the main thread.
package push.core;

import android.content.Context;
import com.hihonor.push.sdk.common.data.ApiException;
import java.util.concurrent.Callable;
import service.PushService;

public final class PushClient {
    public final Context context;
    public final PushService service = new PushService();

    public PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public <T> void submit(Callable<T> work, PushCallback<T> callback) {
        ExecutorHolder holder = ExecutorHolder.instance;
        holder.threadPool.execute(() -> {
            try {
                T result = work.call();
                if (callback != null) holder.executor.execute(() -> callback.onSuccess(result));
            } catch (Exception e) {
                ApiException error = RequestHelper.wrapException(e);
                if (callback != null) holder.executor.execute(() -> callback.onFailure(error.getErrorCode(), error.getMessage()));
            }
        });
    }
}
