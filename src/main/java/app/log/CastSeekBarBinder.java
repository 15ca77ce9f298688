/*
 * Keeps a CastSeekBar in step with the RemoteMediaClient held in the inherited remoteMediaClient
 * field. A connected session registers the binder for progress ticks every 1000 ms and refreshes
 * the bar. An ended session unregisters the binder, drops the client and refreshes again, which
 * disables the bar. Progress ticks only update the bar state and the ad clip range. Media status
 * changes run refresh, which also rebuilds the ad break markers. The ProgressProvider supplies
 * every progress figure, so the bar's state and its markers share one offset and one maximum.
 */
package app.log;

import androidx.annotation.VisibleForTesting;

import castcontrol.ProgressBinderBase;
import castcontrol.ProgressProvider;
import castcontrol.SeekBarListener;
import castseekbar.AdBreakMarker;
import castseekbar.SeekBarState;
import castseekbar.StreamRange;
import castsession.CastSession;

import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CastSeekBarBinder extends ProgressBinderBase implements RemoteMediaClient.ProgressListener {
    public final CastSeekBar seekBar;
    /**
     * Interval in milliseconds handed to addProgressListener on connect. It is fixed at 1000.
     */
    public final long updateIntervalMs;
    /**
     * Source of min, max, stream start offset and live seekable bounds. It is read on every state
     * update and for each ad break marker.
     */
    public final ProgressProvider progressProvider;

    public CastSeekBarBinder(CastSeekBar seekBar, ProgressProvider progressProvider) {
        this.seekBar = seekBar;
        this.updateIntervalMs = 1000L;
        this.progressProvider = progressProvider;
        // The bar starts disabled, with no markers and no ad clip range, until a session connects.
        seekBar.setEnabled(false);
        seekBar.setAdBreakMarkers(null);
        seekBar.adClipRange = null;
        seekBar.postInvalidate();
    }

    @Override
    public final void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        // The client is read only after the base class has handled the session. If it is null, no
        // listener is added, but refresh still runs and leaves the bar disabled.
        RemoteMediaClient remoteMediaClient = this.remoteMediaClient;
        if (remoteMediaClient != null) {
            remoteMediaClient.addProgressListener(this, this.updateIntervalMs);
        }
        refresh();
    }

    @Override
    public final void onSessionEnded() {
        RemoteMediaClient remoteMediaClient = this.remoteMediaClient;
        if (remoteMediaClient != null) {
            // The listener is removed while the client is still reachable. Once the field is
            // nulled, it can no longer be unregistered.
            remoteMediaClient.removeProgressListener(this);
        }
        this.remoteMediaClient = null;
        // With the client null, refresh disables the bar and clears both markers and the ad clip range.
        refresh();
    }

    @Override
    public final void onProgressUpdated(long progressMs, long durationMs) {
        // State is updated first, then the ad clip range, the same order refresh uses.
        updateSeekBarState();
        updateAdClipProgress();
    }

    @Override
    public final void onMediaStatusUpdated() {
        refresh();
    }

    @VisibleForTesting
    public final void updateAdClipProgress() {
        RemoteMediaClient remoteMediaClient = this.remoteMediaClient;
        // Without a client, or when no ad plays, the ad clip range is cleared and nothing else is
        // read.
        if (remoteMediaClient == null || !remoteMediaClient.isPlayingAd()) {
            CastSeekBar castSeekBar2 = this.seekBar;
            castSeekBar2.adClipRange = null;
            castSeekBar2.postInvalidate();
            return;
        }
        // The ad clip position is narrowed to int before the range checks below.
        int position = (int) remoteMediaClient.getAdClipPosition();
        MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
        AdBreakClipInfo clipInfo = null;
        if (mediaStatus != null) {
            clipInfo = mediaStatus.getCurrentAdBreakClip();
        }
        int duration;
        if (clipInfo != null) {
            duration = (int) clipInfo.durationMs;
        } else {
            // Without current clip info the duration falls back to the position. For example,
            // position -5 gives duration -5, and the clamps below turn this into the range 0 to 1.
            duration = position;
        }
        if (position < 0) {
            position = 0;
        }
        if (duration < 0) {
            duration = 1;
        }
        CastSeekBar castSeekBar3 = this.seekBar;
        // The end is never before the start. Position 7000 with duration 5000 yields the range
        // 7000 to 7000.
        int end = position > duration ? position : duration;
        castSeekBar3.adClipRange = new StreamRange(position, end);
        castSeekBar3.postInvalidate();
    }

    @VisibleForTesting
    public final void updateSeekBarState() {
        RemoteMediaClient remoteMediaClient = this.remoteMediaClient;
        // The bar is enabled only with a client that has a media session and plays no ad.
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession() || remoteMediaClient.isPlayingAd()) {
            this.seekBar.setEnabled(false);
        } else {
            this.seekBar.setEnabled(true);
        }
        ProgressProvider seekBarProgressProvider = this.progressProvider;
        int minProgress = seekBarProgressProvider.getMinProgress();
        int maxProgress = seekBarProgressProvider.getMaxProgress();
        // The offset is the negated stream start offset. For example, a start offset of 3000 gives
        // -3000.
        int progressOffset = (int) -seekBarProgressProvider.getStreamStartOffset();
        int liveSeekableStart;
        // Outside a live stream, both live bounds collapse to min progress, so the live seekable
        // range is empty.
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession() || !remoteMediaClient.isLiveStream()) {
            liveSeekableStart = seekBarProgressProvider.getMinProgress();
        } else {
            liveSeekableStart = seekBarProgressProvider.getLiveSeekableStart();
        }
        int liveSeekableEnd;
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession() || !remoteMediaClient.isLiveStream()) {
            liveSeekableEnd = seekBarProgressProvider.getMinProgress();
        } else {
            liveSeekableEnd = seekBarProgressProvider.getLiveSeekableEnd();
        }
        boolean isLive = remoteMediaClient != null && remoteMediaClient.hasMediaSession() && remoteMediaClient.isLiveStream();
        CastSeekBar castSeekBar = this.seekBar;
        // While the user seeks, no new state is pushed and the listener is not called. Only the enabled
        // flag above changes.
        if (!castSeekBar.isUserSeeking) {
            SeekBarState seekBarState = new SeekBarState();
            seekBarState.minProgress = minProgress;
            seekBarState.maxProgress = maxProgress;
            seekBarState.progressOffset = progressOffset;
            seekBarState.liveSeekableStart = liveSeekableStart;
            seekBarState.liveSeekableEnd = liveSeekableEnd;
            seekBarState.isLive = isLive;
            castSeekBar.seekBarState = seekBarState;
            // A new state drops any leftover user seek progress. The listener is then told the
            // bar's current progress, with false as the second argument.
            castSeekBar.userSeekProgress = null;
            SeekBarListener listener = castSeekBar.seekBarListener;
            if (listener != null) {
                listener.onProgressChanged(castSeekBar.getProgress(), false);
            }
            castSeekBar.postInvalidate();
        }
    }

    @VisibleForTesting
    public final void refresh() {
        // Markers below read the provider directly, not the state set here. Only the enabled flag
        // and seek state come from this call.
        updateSeekBarState();
        RemoteMediaClient remoteMediaClient = this.remoteMediaClient;
        ArrayList<AdBreakMarker> adBreakMarkers = null;
        MediaInfo mediaInfo = remoteMediaClient == null ? null : remoteMediaClient.getMediaInfo();
        // Markers are built only with a client that has a media session and is not loading the next
        // item, and only when media info exists. Otherwise the bar gets null.
        if (remoteMediaClient != null && remoteMediaClient.hasMediaSession() && !remoteMediaClient.isLoadingNextItem() && mediaInfo != null) {
            List<AdBreakInfo> adBreakInfo = mediaInfo.adBreaks;
            // An unmodifiable view over the media info's list, so the loop cannot change it.
            List<AdBreakInfo> copyList = adBreakInfo == null ? null : Collections.unmodifiableList(adBreakInfo);
            if (copyList != null) {
                adBreakMarkers = new ArrayList<>();
                for (AdBreakInfo adBreakInfo2 : copyList) {
                    if (adBreakInfo2 != null) {
                        long breakPosition = adBreakInfo2.playbackPositionMs;
                        // A position of -1000 places the break at the end of the seek bar.
                        int min = breakPosition == -1000L ? this.progressProvider.getMaxProgress()
                                : Math.min((int) (breakPosition - this.progressProvider.getStreamStartOffset()),
                                        this.progressProvider.getMaxProgress());
                        // Breaks that land before 0 after the offset is applied are dropped. For
                        // example, position 500 with a stream start offset of 2000 gives -1500, so
                        // no marker is made. Otherwise position 12000 with offset 2000 and max
                        // 8000 is capped at 8000.
                        if (min >= 0) {
                            adBreakMarkers.add(new AdBreakMarker(min, (int) adBreakInfo2.durationMs, adBreakInfo2.isExpanded));
                        }
                    }
                }
            }
            // The bar can receive an empty list, rather than null, when the media info has an ad
            // break list but no break yields a marker.
            this.seekBar.setAdBreakMarkers(adBreakMarkers);
        } else {
            this.seekBar.setAdBreakMarkers(null);
        }
        updateAdClipProgress();
    }
}
