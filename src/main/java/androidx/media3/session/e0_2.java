/*
 * Binds one captured value b to a selector a so a single object can act as a listener event, a
 * consumer, a remote-controller task or a session task. Each interface method casts b to the type
 * its target takes and forwards it with the call's own arguments. A selector paired with a b of
 * another type fails with ClassCastException.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class e0_2 implements ListenerSet.Event, Consumer, MediaSessionImpl.RemoteControllerTask,
    MediaSessionStub.SessionTask {
  // Selects which call each method forwards to.
  public final int a;
  /**
   * The runtime type of this value must match the branch that a selects in whichever method is
   * called.
   */
  public final Object b;

  public e0_2(Object o, int i) {
    this.a = i;
    this.b = o;
  }

  @Override
  public final void invoke(Object o) {
    // Selector 0 reads b as PlayerInfo and 1 reads it as PlaybackParameters; any other value reads
    // it as a legacy ControllerInfo.
    switch (this.a) {
      case 0:
        MediaControllerImplBase.L((PlayerInfo) this.b, (Player.Listener) o);
        return;
      case 1:
        MediaControllerImplBase.f((PlaybackParameters) this.b, (Player.Listener) o);
        return;
      default:
        MediaControllerImplLegacy.c((MediaControllerImplLegacy.ControllerInfo) this.b, (Player.Listener) o);
        return;
    }
  }

  @Override
  public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
    // The selector is not read here, and b must be a Rating.
    return MediaSessionStub.l((Rating) this.b, mediaSessionImpl, controllerInfo, i);
  }

  @Override
  public final void run(MediaSession.ControllerCb controllerCb, int i) {
    // Only selector 4 reads b as a Bundle; any other value, 0 and 1 included, reads it as
    // DeviceInfo.
    switch (this.a) {
      case 4:
        MediaSessionImpl.n((Bundle) this.b, controllerCb, i);
        return;
      default:
        MediaSessionImpl.PlayerListener.v((DeviceInfo) this.b, controllerCb, i);
        return;
    }
  }

  @Override
  public final void accept(Object o) {
    // The selector is not read here; b must be the MediaControllerImplBase, and the argument is
    // the controller listener.
    MediaControllerImplBase.a0((MediaControllerImplBase) this.b, (MediaController.Listener) o);
  }
}
