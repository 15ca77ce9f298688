// Stand-in for the Cast SDK's seek bar view (drawing is not rebuilt): its state, whether the user
// drags it, the progress set while dragging, the ad clip range, the ad markers and its listener.
package com.google.android.gms.cast.framework.media.widget;

import android.content.Context;
import android.view.View;
import castcontrol.SeekBarListener;
import castseekbar.AdBreakMarker;
import castseekbar.SeekBarState;
import castseekbar.StreamRange;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws nothing, unlike the Cast SDK view, which paints progress and ad break markers;
 * setAdBreakMarkers only stores them.
 */
public class CastSeekBar extends View {
    public SeekBarState seekBarState = new SeekBarState();
    public boolean isUserSeeking;
    public Integer userSeekProgress;
    public StreamRange adClipRange;
    public SeekBarListener seekBarListener;
    public final List<AdBreakMarker> adBreakMarkers = new ArrayList<>();

    public CastSeekBar(Context context) {
        super(context);
    }

    /** Shows these ad markers instead of the ones before; null shows none. */
    public void setAdBreakMarkers(List<AdBreakMarker> markers) {
        adBreakMarkers.clear();
        if (markers != null) {
            adBreakMarkers.addAll(markers);
        }
        postInvalidate();
    }

    public int getProgress() {
        return userSeekProgress != null ? userSeekProgress : seekBarState.minProgress;
    }
}
