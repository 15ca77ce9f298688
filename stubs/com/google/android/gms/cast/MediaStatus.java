// Stand-in for the Cast SDK's media status (the Cast SDK is not served here): its fields in
// constructor order, parcelled in SafeParcelable layout under the ids its creator reads.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast.protocol.MediaStatusCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

public class MediaStatus implements Parcelable {
    public static final Parcelable.Creator<MediaStatus> CREATOR = new MediaStatusCreator();
    public final MediaInfo a;
    public final long b;
    public final int c;
    public final double d;
    public final int e;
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
    public final AdBreakStatus r;
    public final VideoInfo s;
    public final MediaLiveSeekableRange t;
    public final MediaQueueData u;

    public MediaStatus(MediaInfo a, long b, int c, double d, int e, int f, long g, long h, double i, boolean j, long[] k, int l, int m, String n, int o, List<MediaQueueItem> p, boolean q, AdBreakStatus r, VideoInfo s, MediaLiveSeekableRange t, MediaQueueData u) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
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
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
    }

    /** The ad clip playing now: the media's clip that the ad break status names, or null. */
    public AdBreakClipInfo g() {
        if (a == null || r == null || a.clips == null) {
            return null;
        }
        for (AdBreakClipInfo clip : a.clips) {
            if (clip.a.equals(r.breakClipId)) {
                return clip;
            }
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, a, flags, false);
        SafeParcelWriter.writeLong(out, 3, b);
        SafeParcelWriter.writeInt(out, 4, c);
        SafeParcelWriter.writeDouble(out, 5, d);
        SafeParcelWriter.writeInt(out, 6, e);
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
        SafeParcelWriter.writeParcelable(out, 19, r, flags, false);
        SafeParcelWriter.writeParcelable(out, 20, s, flags, false);
        SafeParcelWriter.writeParcelable(out, 21, t, flags, false);
        SafeParcelWriter.writeParcelable(out, 22, u, flags, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
