/*
 * Callable that unregisters the push token through the request dispatcher, then clears the stored
 * token.
 */
package push.core;

import android.content.Context;

import service.PushService;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class UnregisterTokenCallable implements Callable {

    public final PushClient client;

    public UnregisterTokenCallable(PushClient client) {
        this.client = client;
    }

    @Override
    public final Object call() throws Exception {
        PushClient pushClient = this.client;
        PushService service = pushClient.service;
        Context context = pushClient.context;
        // Outside the try, so a null service throws a plain NullPointerException, not a wrapped
        // one.
        Objects.requireNonNull(service);
        try {
            PushRequest request = new UnregisterTokenRequest();
            request.header = RequestHelper.createHeader();
            // Blocks until the reply arrives; a failure throws before the token is cleared.
            RequestHelper.awaitResult(PushRequestDispatcher.instance.sendRequest(request));
            // Saving null clears the stored token only after the service confirms.
            TokenStore.instance.saveToken(context, null);
            return null;
        } catch (Exception exception) {
            // Failures from the request or the store leave through RequestHelper.wrapException.
            throw RequestHelper.wrapException(exception);
        }
    }
}
