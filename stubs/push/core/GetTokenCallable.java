// Stand-in for the Honor push SDK's token call: the stored token, or a new one from the service
// when there is none or a refresh is asked for.
package push.core;

import android.text.TextUtils;

import com.hihonor.push.framework.aidl.entity.PushTokenResult;
import java.util.concurrent.Callable;

public final class GetTokenCallable implements Callable<String> {
    private final PushClient client;
    private final boolean forceRefresh;

    public GetTokenCallable(PushClient client, boolean forceRefresh) {
        this.client = client;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public String call() throws Exception {
        String stored = TokenStore.instance.getToken(client.context);
        if (!forceRefresh && !TextUtils.isEmpty(stored)) {
            return stored;
        }
        PushRequest request = new RequestTokenRequest();
        request.header = RequestHelper.createHeader();
        return ((PushTokenResult) RequestHelper.awaitResult(PushRequestDispatcher.instance.sendRequest(request))).getPushToken();
    }
}
