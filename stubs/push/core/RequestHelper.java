// Stand-in for the Honor push SDK's request helpers: the header, waiting for a task, and errors as
// ApiExceptions.
package push.core;

import com.hihonor.push.framework.aidl.entity.RequestHeader;
import com.hihonor.push.sdk.common.data.ApiException;
import com.hihonor.push.sdk.internal.HonorPushErrorEnum;

public final class RequestHelper {
    private RequestHelper() {
    }

    public static RequestHeader createHeader() {
        return new RequestHeader(PushManager.instance.getContext().getPackageName());
    }

    /** Blocks until the task completes; returns its result or throws its exception. */
    public static Object awaitResult(PushTask task) throws Exception {
        LatchListener waiter = new LatchListener();
        task.addCallback(new CompletionDispatcher(Runnable::run, waiter));
        task.addCallback(done -> {
            if (!done.isSuccessful()) {
                waiter.onFailure(done.getException());
            }
        });
        waiter.latch.await();
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return task.getResult();
    }

    public static ApiException wrapException(Exception e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        HonorPushErrorEnum error = HonorPushErrorEnum.ERROR_INTERNAL_ERROR;
        return new ApiException(error.statusCode, error.message + ": " + e);
    }
}
