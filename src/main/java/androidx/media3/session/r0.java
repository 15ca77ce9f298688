/*
 * Holds a value b and a selector a and serves as a listener event, a consumer and two kinds of
 * session task, casting b for each. Only the result-returning run reads the selector.
 */
package androidx.media3.session;

import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

import java.util.List;

public final class r0 implements ListenerSet.Event, MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask,
        Consumer {
    // Selects which call run(MediaSessionImpl, ...) forwards to.
    public final int a;
    public final Object b;

    public r0(Object o, int i) {
        this.a = i;
        this.b = o;
    }

    @Override
    public final void accept(Object o) {
        // b must be a Surface; the PlayerWrapper comes from the caller.
        MediaSessionStub.s0((Surface) this.b, (PlayerWrapper) o);
    }

    @Override
    public final void invoke(Object o) {
        // b must be a PlayerInfo.
        MediaControllerImplBase.n((PlayerInfo) this.b, (Player.Listener) o);
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        // Selector 2 reads b as a List of items; every other value reads it as a single MediaItem.
        switch (this.a) {
            case 2:
                return MediaSessionStub.l0((List) this.b, mediaSessionImpl, controllerInfo, i);
            default:
                return MediaSessionStub.n1((MediaItem) this.b, mediaSessionImpl, controllerInfo, i);
        }
    }

    @Override
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        // b must be the legacy session stub.
        MediaSessionLegacyStub.n((MediaSessionLegacyStub) this.b, controllerInfo);
    }
}
