/*
 * Stores two arguments and a selector, and on run() casts them and forwards them to one of two
 * static helpers.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.ListenableFuture;

public final class v3_2 implements Runnable {
    // Selects which call run() forwards to.
    public final int a;
    public final Object b;
    public final Object c;

    public v3_2(Object o, Object o1, int i) {
        this.a = i;
        this.b = o;
        this.c = o1;
    }

    @Override
    public final void run() {
        // Selector 0 expects a future and a browser-service Result; any other value expects the
        // session stub and a ControllerInfo.
        switch (this.a) {
            case 0:
                MediaLibraryServiceLegacyStub.h((ListenableFuture) this.b, (MediaBrowserServiceCompat.Result) this.c);
                return;
            default:
                MediaSessionStub.t0((MediaSessionStub) this.b, (MediaSession.ControllerInfo) this.c);
                return;
        }
    }
}
