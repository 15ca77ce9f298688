/*
 * Stateless singleton whose run() returns the static future i_2.b_4 on every call, so each caller
 * gets the same object.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.i_2;

public final class b7_2 implements ConnectedControllersManager.AsyncCommand {
  public static final b7_2 a = new b7_2();

  @Override
  public final ListenableFuture run() {
    return i_2.b_4;
  }
}
