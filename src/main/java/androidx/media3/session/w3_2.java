/*
 * Stores two arguments and a selector, and when run casts them and forwards them to one of two
 * static helpers.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class w3_2 implements Runnable {
    // Selects which call run() forwards to.
    public final int a;
    public final Object b;
    public final Object c;

    public w3_2(Object o, Object o1, int i) {
        this.a = i;
        this.b = o;
        this.c = o1;
    }

    @Override
    public final void run() {
        // Selector 0 expects an n_2 and a future; any other value expects a session and a
        // ControllerInfo.
        switch (this.a) {
            case 0:
                MediaLibraryServiceLegacyStub.k((com.google.common.util.concurrent.n_2) this.b, (ListenableFuture) this.c);
                return;
            default:
                MediaSessionImpl.u((MediaSessionImpl) this.b, (MediaSession.ControllerInfo) this.c);
                return;
        }
    }
}
