/*
 * Stores two arguments and a selector, and on run() casts them for one of three static helpers.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

import java.util.List;

public final class x3_2 implements Runnable {
    // Selects which call run() forwards to.
    public final int a;
    public final Object b;
    public final Object c;

    public x3_2(Object o, Object o1, int i) {
        this.a = i;
        this.b = o;
        this.c = o1;
    }

    @Override
    public final void run() {
        // Selector 0 expects an n_2 and a List, 1 a session and a ControllerInfo, and any other
        // value a Consumer and a browser listener.
        switch (this.a) {
            case 0:
                MediaLibraryServiceLegacyStub.e((com.google.common.util.concurrent.n_2) this.b, (List) this.c);
                return;
            case 1:
                MediaSessionImpl.E((MediaSessionImpl) this.b, (MediaSession.ControllerInfo) this.c);
                return;
            default:
                MediaBrowser.b((Consumer) this.b, (MediaBrowser.Listener) this.c);
                return;
        }
    }
}
