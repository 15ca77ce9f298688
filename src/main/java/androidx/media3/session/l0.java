/*
 * Wraps one value b with a selector a so it can serve as a listener event, a remote session task,
 * a legacy session task or a consumer. Each method casts b to the type it takes and forwards it
 * with the call's arguments, and only invoke branches on the selector.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class l0 implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask,
        MediaSessionLegacyStub.SessionTask, Consumer {
    // Selects which call invoke(Object) forwards to.
    public final int a;
    public final Object b;

    public l0(Object o, int i) {
        this.a = i;
        this.b = o;
    }

    @Override
    public final void accept(Object o) {
        // b must be PlaybackParameters, and the argument is the PlayerWrapper to act on.
        MediaSessionStub.Z0((PlaybackParameters) this.b, (PlayerWrapper) o);
    }

    @Override
    public final void invoke(Object o) {
        // Selector 0 reads b as TrackSelectionParameters; any other value reads it as a legacy
        // ControllerInfo.
        switch (this.a) {
            case 0:
                MediaControllerImplBase.J0((TrackSelectionParameters) this.b, (Player.Listener) o);
                return;
            default:
                MediaControllerImplLegacy.x((MediaControllerImplLegacy.ControllerInfo) this.b, (Player.Listener) o);
                return;
        }
    }

    @Override
    public final void run(IMediaSession iMediaSession, int i) {
        // b must be the MediaControllerImplBase; the session binder and the integer come from the
        // caller.
        MediaControllerImplBase.M((MediaControllerImplBase) this.b, iMediaSession, i);
    }

    @Override
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        // b must be the legacy session stub.
        MediaSessionLegacyStub.p((MediaSessionLegacyStub) this.b, controllerInfo);
    }
}
