/*
 * One captured value b and a selector a let a single class serve seven callback interfaces. Each
 * casts b to its own expected type and forwards it, with the call's arguments, to a static helper.
 * Only two methods read the selector, and calling a method whose expected type differs from b's
 * runtime type throws ClassCastException.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class j0_2 implements ListenerSet.Event, MediaControllerImplBase.RemoteSessionTask,
        MediaControllerStub.ControllerTask, AsyncFunction, MediaSessionImpl.RemoteControllerTask,
        MediaSessionLegacyStub.SessionTask, MediaSessionStub.SessionTask {
    // Selects which call each method forwards to.
    public final int a;
    public final Object b;

    public j0_2(Object o, int i) {
        this.a = i;
        this.b = o;
    }

    @Override
    public final ListenableFuture apply(Object o) {
        // As an AsyncFunction, b must be the legacy library stub and the input must be a
        // LibraryResult; the helper's future is returned as is.
        return MediaLibraryServiceLegacyStub.g((MediaLibraryServiceLegacyStub) this.b, (LibraryResult) o);
    }

    @Override
    public final void invoke(Object o) {
        // b must be a PlayerInfo, and the argument is the listener being notified.
        MediaControllerImplBase.B((PlayerInfo) this.b, (Player.Listener) o);
    }

    @Override
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        // The session passed in must be a MediaLibrarySessionImpl and b must be a String, or the
        // casts fail.
        return MediaSessionStub.e0((String) this.b, (MediaLibrarySessionImpl) mediaSessionImpl, controllerInfo, i);
    }

    @Override
    public final void run(IMediaSession iMediaSession, int i) {
        // Selector 1 reads b as the controller itself; every other value reads it as a
        // SurfaceCallback.
        switch (this.a) {
            case 1:
                MediaControllerImplBase.C((MediaControllerImplBase) this.b, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.SurfaceCallback.a((MediaControllerImplBase.SurfaceCallback) this.b, iMediaSession, i);
                return;
        }
    }

    @Override
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        // b must be a Bundle; the controller comes from the caller.
        MediaControllerStub.c0((Bundle) this.b, mediaControllerImplBase);
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        // Selector 5 reads b as a SessionError; any other value reads it as MediaMetadata.
        switch (this.a) {
            case 5:
                MediaSessionImpl.o((SessionError) this.b, controllerCb, i);
                return;
            default:
                MediaSessionImpl.PlayerListener.h((MediaMetadata) this.b, controllerCb, i);
                return;
        }
    }

    @Override
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        // b must be the legacy session stub.
        MediaSessionLegacyStub.t((MediaSessionLegacyStub) this.b, controllerInfo);
    }
}
