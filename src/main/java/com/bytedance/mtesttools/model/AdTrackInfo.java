/*
 * Holds one tracked ad event: its ad data, event name and callback, plus two flags for whether the
 * event was handled and whether tracking is finished. isReportable combines the event name with
 * the handled flag to decide whether the event is reported.
 */
package com.bytedance.mtesttools.model;

import java.io.Serializable;

import ads.AdCallback;
import ads.NativeAdHolder;

public class AdTrackInfo implements Serializable {
    private NativeAdHolder adData;
    private boolean handled;
    /**
     * Starts false, and only markFinished changes it; nothing sets it back to false.
     */
    private boolean finished = false;
    private String eventName;
    private AdCallback callback;

    // Video playback events are never reported, whatever the handled flag says.
    public final boolean isReportable() {
        // eventName must be set before this call, because equals is called on it and a null name
        // throws NullPointerException. For example, "onClick" with handled true is reportable,
        // while "onVideoPause" never is.
        return !this.eventName.equals("onVideoStart")
                && !this.eventName.equals("onVideoPause")
                && !this.eventName.equals("onVideoResume")
                && !this.eventName.equals("onVideoCompleted")
                && this.handled;
    }

    public final NativeAdHolder getAdData() {
        return adData;
    }

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setCallback(AdCallback adCallback) {
        this.callback = adCallback;
    }

    public final void setAdData(NativeAdHolder nativeAdHolder) {
        this.adData = nativeAdHolder;
    }

    public final void setHandled(boolean handled) {
        this.handled = handled;
    }

    public final void markFinished() {
        this.finished = true;
    }

    public final String getEventName() {
        return eventName;
    }

    public final AdCallback getCallback() {
        return callback;
    }

    public final boolean isFinished() {
        return finished;
    }
}
