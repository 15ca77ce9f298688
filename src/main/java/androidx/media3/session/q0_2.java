/*
 * Pairs a captured value b with a selector a so one object can be a listener event, a
 * remote-controller task or a session task. Each method casts b to what its target takes, and only
 * invoke branches on the selector.
 */
package androidx.media3.session;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ListenerSet;

public final class q0_2 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask,
        MediaSessionStub.SessionTask {
    // Selects which call invoke(Object) forwards to.
    public final int a;
    public final Object b;

    public q0_2(Object o, int i) {
        this.a = i;
        this.b = o;
    }

    @Override
    public final void invoke(Object o) {
        // Selector 0 reads b as PlaybackParameters, 1 as a legacy ControllerInfo, and any other
        // value as a PlaybackException.
        switch (this.a) {
            case 0:
                MediaControllerImplBase.m1((PlaybackParameters) this.b, (Player.Listener) o);
                return;
            case 1:
                MediaControllerImplLegacy.g((MediaControllerImplLegacy.ControllerInfo) this.b, (Player.Listener) o);
                return;
            default:
                MediaControllerImplLegacy.m((PlaybackException) this.b, (Player.Listener) o);
                return;
        }
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        // b must itself be a ControllerPlayerTask; it is forwarded with the caller's session,
        // controller and integer.
        return MediaSessionStub.Y0((MediaSessionStub.ControllerPlayerTask) this.b, mediaSessionImpl, controllerInfo, i);
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        // b must be TrackSelectionParameters whatever the selector.
        MediaSessionImpl.PlayerListener.s((TrackSelectionParameters) this.b, controllerCb, i);
    }
}
