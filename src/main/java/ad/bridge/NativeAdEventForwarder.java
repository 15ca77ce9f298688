/*
 * Passes native ad exposure and click callbacks to the Caller held by a NativeAdHolder, logging
 * each event first; error and status-change callbacks are ignored.
 */
package ad.bridge;

import app.log.CipherUtils;

import com.bykv.vk.openvk.api.proto.Caller;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public final class NativeAdEventForwarder implements NativeADEventListener {
    public final NativeAdHolder wrapper;

    public NativeAdEventForwarder(final NativeAdHolder wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onADError(AdError adError) {
    }

    @Override
    public final void onADStatusChanged() {
    }

    @Override
    public final void onADExposed() {
        CipherUtils.logDebug("onADExposed");
        // The caller is fetched from the holder at each event rather than kept here; when it is
        // null the event is only logged.
        final Caller caller = wrapper.caller;
        if (caller != null) {
            caller.call(60009, null, Void.class);
        }
    }

    @Override
    public final void onADClicked() {
        CipherUtils.logDebug("onADClicked");
        final Caller caller = wrapper.caller;
        if (caller != null) {
            caller.call(60004, null, Void.class);
        }
    }
}
