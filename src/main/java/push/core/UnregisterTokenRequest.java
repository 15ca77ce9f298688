package push.core;

import com.hihonor.push.sdk.common.data.ApiException;
import com.hihonor.push.sdk.internal.HonorPushErrorEnum;

/**
 * Request to unregister the push token; succeeds with null or fails with the service's own
 * exception.
 */
public final class UnregisterTokenRequest extends PushRequest<Void> {
    public UnregisterTokenRequest() {
        super("up_msg_unregister_push_token");
    }

    @Override
    public final void onResult(ApiException apiException, Object result) {
        // apiException must be non-null, and onResult must be set before this runs.
        if (apiException.getErrorCode() == HonorPushErrorEnum.SUCCESS.statusCode) {
            this.onResult.setResult(null);
        } else {
            apiException.getErrorCode();
            this.onResult.setException(apiException);
        }
    }
}
