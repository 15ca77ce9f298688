/*
 * Relays native ad exposure and click callbacks to the holder's caller as numeric event codes with
 * no payload. Error and status-change callbacks do nothing.
 */
package ad.bridge;

import app.log.CipherUtils;

import com.bykv.vk.openvk.api.proto.Caller;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public final class NativeAdEventForwarder2 implements NativeADEventListener {

    public final NativeAdHolder adHolder;

    public NativeAdEventForwarder2(NativeAdHolder holder) {
        this.adHolder = holder;
    }

    @Override
    public final void onADExposed() {
        CipherUtils.logDebug("onADExposed");
        // The caller is read from the holder on each callback, so a caller set after construction
        // is still used; while it is null the event is dropped.
        Caller caller = adHolder.caller;
        if (caller != null) {
            caller.call(60009, null, Void.class);
        }
    }

    @Override
    public final void onADClicked() {
        CipherUtils.logDebug("onADClicked");
        Caller caller = adHolder.caller;
        if (caller != null) {
            caller.call(60004, null, Void.class);
        }
    }

    @Override
    public final void onADError(AdError adError) {
    }

    @Override
    public final void onADStatusChanged() {
    }
}
