// Stand-in for the Honor push service on the device (not served here): it hands out a new random
// token on each token request and accepts an unregister.
package service;

import com.hihonor.push.framework.aidl.IPushInvoke;
import com.hihonor.push.framework.aidl.entity.PushTokenResult;
import com.hihonor.push.framework.aidl.entity.RequestHeader;
import com.hihonor.push.sdk.common.data.ApiException;
import com.hihonor.push.sdk.internal.HonorPushErrorEnum;
import java.security.SecureRandom;

public final class PushService implements IPushInvoke {
    private final SecureRandom random = new SecureRandom();

    @Override
    public Object invoke(String api, RequestHeader header) throws ApiException {
        switch (api) {
            case "up_msg_request_push_token":
                StringBuilder token = new StringBuilder();
                for (int i = 0; i < 16; i++) {
                    token.append(String.format("%02x", random.nextInt(256)));
                }
                return new PushTokenResult(token.toString());
            case "up_msg_unregister_push_token":
                return null;
            default:
                throw HonorPushErrorEnum.ERROR_INTERNAL_ERROR.toApiException();
        }
    }
}
