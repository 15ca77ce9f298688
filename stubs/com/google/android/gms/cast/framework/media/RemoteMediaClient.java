// Stand-in for the Cast SDK's remote media client (the cast device is not rebuilt): it keeps the
// last media status the device reported, answers from it, sends requests on its media channel and
// tells its progress listeners.
package com.google.android.gms.cast.framework.media;

import castchannel.MediaChannel;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.internal.zzao;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps progress listeners with their intervals but never calls them, unlike the Cast SDK client,
 * which updates each listener on a timer while media plays.
 */
public class RemoteMediaClient {
    /** Told the playing position and the duration every interval it registered with. */
    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public final MediaChannel mediaChannel = new MediaChannel();
    public final Map<ProgressListener, Long> progressListeners = new HashMap<>();
    private MediaStatus status;
    private long adClipPositionMs;

    /** The device reported a new status; a null status ends the media session. */
    public void onStatusUpdated(MediaStatus status, long adClipPositionMs) {
        this.status = status;
        this.adClipPositionMs = adClipPositionMs;
        mediaChannel.mediaSessionId = status == null ? 0 : status.mediaSessionId;
    }

    public void addProgressListener(ProgressListener listener, long intervalMs) {
        progressListeners.put(listener, intervalMs);
    }

    public void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    /** The position in the ad clip playing now, in ms. */
    public long getAdClipPosition() {
        return adClipPositionMs;
    }

    public MediaInfo getMediaInfo() {
        return status == null ? null : status.mediaInfo;
    }

    public MediaStatus getMediaStatus() {
        return status;
    }

    /** Whether there is a media session. */
    public boolean hasMediaSession() {
        return status != null;
    }

    /** Whether the next item is loading (player state 4, buffering for the next item). */
    public boolean isLoadingNextItem() {
        return status != null && status.playerState == 4;
    }

    /** Whether an ad plays now. */
    public boolean isPlayingAd() {
        return status != null && status.adBreakStatus != null;
    }

    /** Whether the stream is live (its seekable range is live). */
    public boolean isLiveStream() {
        return status != null && status.liveSeekableRange != null;
    }

    /** Whether requests can be sent. */
    public boolean canSendRequests() {
        return hasMediaSession();
    }

    /** Sends the request now. */
    public void send(RemoteMediaClientRequest request) {
        try {
            request.execute();
        } catch (zzao e) {
            request.getResultCallback().onResult(-1, 2100);
        }
    }

    /** A request made while none can be sent fails with status 2100. */
    public void reportNoMediaSession() {
        mediaChannel.logger.error("No media session: the request is not sent (2100)");
    }
}
