// Stand-in for the Photon push SDK's manager (the push service is not served here): it sets up
// the Honor push client it carries, and gets and drops the device's token through it.
package com.cosmos.photon.push;

import android.content.Context;
import push.core.TokenStore;
import java.lang.ref.WeakReference;
import push.core.DeferredRequestTask;
import push.core.PushCallback;
import push.core.PushClient;
import push.core.PushManager;
import push.core.UnregisterTokenCallable;

public class PhotonPushManager {
    private static final PhotonPushManager INSTANCE = new PhotonPushManager();

    public static PhotonPushManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        PushManager manager = PushManager.instance;
        manager.contextRef = new WeakReference<>(context.getApplicationContext());
        manager.client = new PushClient(context);
        manager.initialized = true;
    }

    /** Gets the stored token, or a new one when there is none; the callback gets it. */
    public void register(PushCallback<String> callback) {
        PushManager.instance.runWhenInitialized(new DeferredRequestTask(callback, false), callback);
    }

    public void unRegister() {
        PushManager manager = PushManager.instance;
        manager.runWhenInitialized(() -> manager.client.submit(new UnregisterTokenCallable(manager.client), null), null);
    }

    public String getToken() {
        Context context = PushManager.instance.contextRef == null ? null : PushManager.instance.getContext();
        return context == null ? null : TokenStore.instance.getToken(context);
    }
}
