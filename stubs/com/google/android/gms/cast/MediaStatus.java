// Stand-in for the Cast SDK's media status (the Cast SDK is not served here): its fields in
// constructor order, parcelled in SafeParcelable layout under the ids its creator reads.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast.protocol.MediaStatusCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

/**
 * Exposes its values as public final fields with no getters, unlike the Cast SDK class, which
 * offers getters such as getPlayerState, getMediaInfo and getAdBreakStatus and checks supported
 * commands with isMediaCommandSupported.
 */
public class MediaStatus implements Parcelable {
    public static final Parcelable.Creator<MediaStatus> CREATOR = new MediaStatusCreator();
    public final MediaInfo mediaInfo;
    public final long mediaSessionId;
    public final int c;
    public final double d;
    public final int playerState;
    public final int f;
    public final long g;
    public final long h;
    public final double i;
    public final boolean j;
    public final long[] k;
    public final int l;
    public final int m;
    public final String n;
    public final int o;
    public final List<MediaQueueItem> p;
    public final boolean q;
    public final AdBreakStatus adBreakStatus;
    public final VideoInfo s;
    public final MediaLiveSeekableRange liveSeekableRange;
    public final MediaQueueData u;

    public MediaStatus(MediaInfo mediaInfo, long mediaSessionId, int c, double d, int playerState, int f, long g, long h, double i, boolean j, long[] k, int l, int m, String n, int o, List<MediaQueueItem> p, boolean q, AdBreakStatus adBreakStatus, VideoInfo s, MediaLiveSeekableRange liveSeekableRange, MediaQueueData u) {
        this.mediaInfo = mediaInfo;
        this.mediaSessionId = mediaSessionId;
        this.c = c;
        this.d = d;
        this.playerState = playerState;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.adBreakStatus = adBreakStatus;
        this.s = s;
        this.liveSeekableRange = liveSeekableRange;
        this.u = u;
    }

    /** The ad clip playing now: the media's clip that the ad break status names, or null. */
    public AdBreakClipInfo getCurrentAdBreakClip() {
        if (mediaInfo == null || adBreakStatus == null || mediaInfo.clips == null) {
            return null;
        }
        for (AdBreakClipInfo clip : mediaInfo.clips) {
            if (clip.id.equals(adBreakStatus.breakClipId)) {
                return clip;
            }
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, mediaInfo, flags, false);
        SafeParcelWriter.writeLong(out, 3, mediaSessionId);
        SafeParcelWriter.writeInt(out, 4, c);
        SafeParcelWriter.writeDouble(out, 5, d);
        SafeParcelWriter.writeInt(out, 6, playerState);
        SafeParcelWriter.writeInt(out, 7, f);
        SafeParcelWriter.writeLong(out, 8, g);
        SafeParcelWriter.writeLong(out, 9, h);
        SafeParcelWriter.writeDouble(out, 10, i);
        SafeParcelWriter.writeBoolean(out, 11, j);
        SafeParcelWriter.writeLongArray(out, 12, k, false);
        SafeParcelWriter.writeInt(out, 13, l);
        SafeParcelWriter.writeInt(out, 14, m);
        SafeParcelWriter.writeString(out, 15, n, false);
        SafeParcelWriter.writeInt(out, 16, o);
        SafeParcelWriter.writeTypedList(out, 17, p, false);
        SafeParcelWriter.writeBoolean(out, 18, q);
        SafeParcelWriter.writeParcelable(out, 19, adBreakStatus, flags, false);
        SafeParcelWriter.writeParcelable(out, 20, s, flags, false);
        SafeParcelWriter.writeParcelable(out, 21, liveSeekableRange, flags, false);
        SafeParcelWriter.writeParcelable(out, 22, u, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
