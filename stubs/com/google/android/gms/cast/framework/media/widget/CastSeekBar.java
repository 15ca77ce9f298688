// Stand-in for the Cast SDK's seek bar view (drawing is not rebuilt): its state (a), whether the
// user drags it (b), the progress set while dragging (c), the ad clip range (d), the ad markers
// and its listener (f).
package com.google.android.gms.cast.framework.media.widget;

import android.content.Context;
import android.view.View;
import castcontrol.SeekBarListener;
import castseekbar.AdBreakMarker;
import castseekbar.SeekBarState;
import castseekbar.StreamRange;
import java.util.ArrayList;
import java.util.List;

public class CastSeekBar extends View {
    public SeekBarState a = new SeekBarState();
    public boolean b;
    public Integer c;
    public StreamRange d;
    public SeekBarListener f;
    public final List<AdBreakMarker> adBreakMarkers = new ArrayList<>();

    public CastSeekBar(Context context) {
        super(context);
    }

    /** Shows these ad markers instead of the ones before; null shows none. */
    public void a(List<AdBreakMarker> markers) {
        adBreakMarkers.clear();
        if (markers != null) {
            adBreakMarkers.addAll(markers);
        }
        postInvalidate();
    }

    public int getProgress() {
        return c != null ? c : a.minProgress;
    }
}
