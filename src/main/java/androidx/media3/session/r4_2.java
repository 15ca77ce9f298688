/*
 * Runnable that captures four arguments and a selector. run() casts all four to the types the
 * chosen static call takes and passes them in the order the constructor received them.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.ListenableFuture;

public final class r4_2 implements Runnable {
    // Selects which call run() forwards to.
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public r4_2(Object o, Object o1, Object o2, Object o3, int i) {
        this.a = i;
        this.b = o;
        this.c = o1;
        this.d = o2;
        this.e = o3;
    }

    @Override
    public final void run() {
        // Selector 0 expects a notification manager, a controller, a String and a Bundle; 1
        // expects a session, an n_2, a Consumer and a future. Any other value expects the stub, a
        // ControllerInfo, a session and a controller binder.
        switch (this.a) {
            case 0:
                MediaNotificationManager.f((MediaNotificationManager) this.b, (MediaController) this.c, (String) this.d, (Bundle) this.e);
                return;
            case 1:
                MediaSessionStub.N0((MediaSessionImpl) this.b, (com.google.common.util.concurrent.n_2) this.c, (Consumer) this.d, (ListenableFuture) this.e);
                return;
            default:
                MediaSessionStub.h0((MediaSessionStub) this.b, (MediaSession.ControllerInfo) this.c, (MediaSessionImpl) this.d, (IMediaController) this.e);
                return;
        }
    }
}
