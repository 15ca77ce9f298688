/*
 * Stores two arguments and a selector, then on run() casts both to the types the selected static
 * call takes and forwards them. This lets a two-argument call be handed around as a single
 * Runnable.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;
import androidx.media3.session.legacy.MediaSessionCompat;

import com.google.common.util.concurrent.ListenableFuture;

public final class e3_2 implements Runnable {
    // Selects which call run() forwards to.
    public final int a;
    public final Object b;
    public final Object c;

    public e3_2(Object o, Object o1, int i) {
        this.a = i;
        this.b = o;
        this.c = o1;
    }

    @Override
    public final void run() {
        // Selector 0 expects a legacy controller and a session token, 1 a future and a
        // browser-service Result, and any other value a session and a ControllerInfo. If b and c
        // don't match, run() throws ClassCastException.
        switch (this.a) {
            case 0:
                MediaControllerImplLegacy.b((MediaControllerImplLegacy) this.b, (MediaSessionCompat.Token) this.c);
                return;
            case 1:
                MediaLibraryServiceLegacyStub.b((ListenableFuture) this.b, (MediaBrowserServiceCompat.Result) this.c);
                return;
            default:
                MediaSessionImpl.m((MediaSessionImpl) this.b, (MediaSession.ControllerInfo) this.c);
                return;
        }
    }
}
