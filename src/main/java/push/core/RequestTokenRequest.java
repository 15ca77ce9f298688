package push.core;

import android.content.Context;

import com.hihonor.push.framework.aidl.entity.PushTokenResult;
import com.hihonor.push.sdk.common.data.ApiException;
import com.hihonor.push.sdk.internal.HonorPushErrorEnum;

/**
 * Request for a push token that, on success, saves the token and passes the PushTokenResult on.
 */
public final class RequestTokenRequest extends PushRequest<PushTokenResult> {
    public RequestTokenRequest() {
        super("up_msg_request_push_token");
    }

    @Override
    public final void onResult(ApiException apiException, Object result) {
        ApiException error;
        // apiException must be non-null; only the SUCCESS status code counts as success.
        if (apiException.getErrorCode() == HonorPushErrorEnum.SUCCESS.statusCode) {
            if (result instanceof PushTokenResult) {
                PushTokenResult tokenResult = (PushTokenResult) result;
                String token = tokenResult.getPushToken();
                try {
                    Context con = PushManager.instance.getContext();
                    TokenStore.instance.saveToken(con, token);
                } catch (Exception ignored) { }
                this.onResult.setResult(tokenResult);
                return;
            }
            // A success code without a PushTokenResult is reported as an internal error.
            error = HonorPushErrorEnum.ERROR_INTERNAL_ERROR.toApiException();
        } else {
            error = apiException;
        }
        error.getErrorCode();
        this.onResult.setException(error);
    }
}
