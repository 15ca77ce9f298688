/*
 * Process-wide singleton holding the push client, a weak reference to the Context and the
 * initialized flag. runWhenInitialized checks that flag on the push executor before running work.
 */
package push.core;

import android.content.Context;

import com.hihonor.push.sdk.internal.HonorPushErrorEnum;

import java.lang.ref.WeakReference;

public final class PushManager {

    public static final PushManager instance = new PushManager();

    /**
     * Volatile so the executor thread sees a value set on another thread.
     */
    public volatile boolean initialized = false;

    public volatile boolean started = false;

    public PushClient client;

    /**
     * Held weakly, so getContext can return null once the Context is collected; it throws
     * NullPointerException if this was never set.
     */
    public WeakReference<Context> contextRef;

    public final Context getContext() {
        return this.contextRef.get();
    }

    public final void runWhenInitialized(final Runnable task, final PushCallback<?> callback) {
        PushExecutors.execute(new Runnable() {
            @Override
            public final void run() {
                // The flag is read when the runnable runs, not when it was queued. If
                // uninitialized and the callback is null, the task is dropped silently.
                if (PushManager.this.initialized) {
                    task.run();
                } else if (callback != null) {
                    HonorPushErrorEnum errorEnum = HonorPushErrorEnum.ERROR_NOT_INITIALIZED;
                    callback.onFailure(errorEnum.statusCode, errorEnum.message);
                }
            }
        });
    }
}
