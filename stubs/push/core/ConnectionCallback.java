// Stand-in for the Honor push SDK's connection callback: told when the service cannot be reached.
package push.core;

import com.hihonor.push.sdk.internal.HonorPushErrorEnum;

public interface ConnectionCallback {
    void onConnectFailed(HonorPushErrorEnum error);
}
