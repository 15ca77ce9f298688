/*
 * Holds three captured objects whose meaning depends on the interface called. apply reads them as
 * a session, a controller info and an item task, while run reads them as a controller, a command
 * and its argument Bundle.
 */
package androidx.media3.session;

import android.os.Bundle;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class i2_2 implements MediaControllerImplBase.RemoteSessionTask, AsyncFunction {
  public final Object a;
  public final Object b;
  public final Object c;

  public i2_2(Object o, Object o1, Object o2) {
    this.a = o;
    this.b = o1;
    this.c = o2;
  }

  @Override
  public final ListenableFuture apply(Object o) {
    // The input o is the List produced by the earlier async step, and the helper's future is
    // returned unchanged.
    return MediaSessionStub.m1((MediaSessionImpl) a, (MediaSession.ControllerInfo) b, (MediaSessionStub.MediaItemPlayerTask) c, (List) o);
  }

  @Override
  public final void run(IMediaSession iMediaSession, int i) {
    // The session binder and the integer come from the caller, and nothing is returned.
    MediaControllerImplBase.P0((MediaControllerImplBase) a, (SessionCommand) b, (Bundle) c, iMediaSession, i);
  }
}
