/*
 * Stores two arguments and a selector, and when run casts them and passes them to one of two
 * static calls.
 */
package androidx.media3.session;

import android.os.ResultReceiver;

import com.google.common.util.concurrent.ListenableFuture;

public final class f5_2 implements Runnable {
    // Selects which call run() forwards to.
    public final int a;
    public final Object b;
    public final Object c;

    public f5_2(Object o, Object o1, int i) {
        this.a = i;
        this.b = o;
        this.c = o1;
    }

    @Override
    public final void run() {
        // Selector 0 expects a session and a ControllerInfo; any other value expects a future and
        // a ResultReceiver.
        switch (this.a) {
            case 0:
                MediaSessionImpl.j((MediaSessionImpl) this.b, (MediaSession.ControllerInfo) this.c);
                return;
            default:
                MediaSessionLegacyStub.q((ListenableFuture) this.b, (ResultReceiver) this.c);
                return;
        }
    }
}
