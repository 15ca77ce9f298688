/*
 * Forwards native ad click and exposure callbacks to the Caller held by the wrapped holder,
 * logging each first; error and status-change callbacks do nothing.
 */
package ad.bridge;

import app.log.CipherUtils;

import com.bykv.vk.openvk.api.proto.Caller;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public final class NativeAdEventHandler implements NativeADEventListener {

   public final NativeAdHolder delegate;

   public NativeAdEventHandler(NativeAdHolder delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void onADClicked() {
      CipherUtils.logDebug("onADClicked");
      // The caller is read anew on each event, so one set on the holder later is still used; while
      // null, the event is only logged.
      Caller caller = delegate.caller;
      if (caller != null) {
         caller.call(60004, null, Void.class);
      }
   }

   @Override
   public final void onADError(AdError error) {
   }

   @Override
   public final void onADExposed() {
      CipherUtils.logDebug("onADExposed");
      Caller caller = delegate.caller;
      if (caller != null) {
         caller.call(60009, null, Void.class);
      }
   }

   @Override
   public final void onADStatusChanged() {
   }

}
