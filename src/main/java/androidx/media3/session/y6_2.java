/*
 * Stores an object b and an int a, both passed through unchanged. accept reads b as a
 * ControllerInfo and takes a future, while run reads b as the session stub and takes a player, a
 * controller and a list.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class y6_2 implements Consumer, MediaSessionStub.MediaItemPlayerTask {
    public final Object b;
    public final int a;

    public y6_2(Object o, int i) {
        this.b = o;
        this.a = i;
    }

    @Override
    public final void accept(Object future) {
        // The argument must be a ListenableFuture, or the cast throws ClassCastException.
        MediaSessionStub.S0((MediaSession.ControllerInfo) b, a, (ListenableFuture) future);
    }


    @Override
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo, List list) {

        // Here b is cast to MediaSessionStub but in accept to ControllerInfo, so b's runtime type
        // decides which of the two calls can succeed.
        MediaSessionStub.M0((MediaSessionStub) b, a, playerWrapper, controllerInfo, list);
    }
}
