// Stand-in for the Cast SDK's queue item (the Cast SDK is not served here): its fields in
// constructor order, parcelled in SafeParcelable layout under the ids its creator reads.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast.protocol.MediaQueueItemCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Has only public final fields, with no getters and no Builder, unlike the Cast SDK class, which
 * is made with MediaQueueItem.Builder and read through getters.
 */
public class MediaQueueItem implements Parcelable {
    public static final Parcelable.Creator<MediaQueueItem> CREATOR = new MediaQueueItemCreator();
    public final MediaInfo a;
    public final int b;
    public final boolean c;
    public final double d;
    public final double e;
    public final double f;
    public final long[] g;
    public final String h;

    public MediaQueueItem(MediaInfo a, int b, boolean c, double d, double e, double f, long[] g, String h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, a, flags, false);
        SafeParcelWriter.writeInt(out, 3, b);
        SafeParcelWriter.writeBoolean(out, 4, c);
        SafeParcelWriter.writeDouble(out, 5, d);
        SafeParcelWriter.writeDouble(out, 6, e);
        SafeParcelWriter.writeDouble(out, 7, f);
        SafeParcelWriter.writeLongArray(out, 8, g, false);
        SafeParcelWriter.writeString(out, 9, h, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
