// Stand-in for the Cast SDK's request on the remote media client: execute() sends it,
// getResultCallback() is the callback its answer goes to.
package com.google.android.gms.cast.framework.media;

import castchannel.RequestResultCallback;
import com.google.android.gms.cast.internal.zzao;

public abstract class RemoteMediaClientRequest {
    public final RemoteMediaClient client;
    public final boolean retries;
    public int statusCode = -1;
    private final RequestResultCallback callback = (requestId, statusCode) -> this.statusCode = statusCode;

    public RemoteMediaClientRequest(RemoteMediaClient client, boolean retries) {
        this.client = client;
        this.retries = retries;
    }

    public abstract void execute() throws zzao;

    public RequestResultCallback getResultCallback() {
        return callback;
    }
}
