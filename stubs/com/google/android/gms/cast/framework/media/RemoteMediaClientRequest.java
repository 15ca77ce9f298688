// Stand-in for the Cast SDK's request on the remote media client: j() sends it, k() is the
// callback its answer goes to.
package com.google.android.gms.cast.framework.media;

import castchannel.RequestResultCallback;
import com.google.android.gms.cast.internal.zzao;

public abstract class g_2 {
    public final b_2 client;
    public final boolean retries;
    public int statusCode = -1;
    private final RequestResultCallback callback = (requestId, statusCode) -> this.statusCode = statusCode;

    public g_2(b_2 client, boolean retries) {
        this.client = client;
        this.retries = retries;
    }

    public abstract void j() throws zzao;

    public RequestResultCallback k() {
        return callback;
    }
}
