// Stand-in for the Cast SDK's media queue (the Cast SDK is not served here): its fields in
// constructor order, parcelled in SafeParcelable layout under the ids its creator reads.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast.protocol.MediaQueueDataCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

/**
 * Has only public final fields, with no getters and no Builder, unlike the Cast SDK class, which
 * is made with MediaQueueData.Builder and read through getters.
 */
public class MediaQueueData implements Parcelable {
    public static final Parcelable.Creator<MediaQueueData> CREATOR = new MediaQueueDataCreator();
    public final String a;
    public final String b;
    public final int c;
    public final String d;
    public final MediaQueueContainerMetadata e;
    public final int f;
    public final List<MediaQueueItem> g;
    public final int h;
    public final long i;
    public final boolean j;

    public MediaQueueData(String a, String b, int c, String d, MediaQueueContainerMetadata e, int f, List<MediaQueueItem> g, int h, long i, boolean j) {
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
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, a, false);
        SafeParcelWriter.writeString(out, 3, b, false);
        SafeParcelWriter.writeInt(out, 4, c);
        SafeParcelWriter.writeString(out, 5, d, false);
        SafeParcelWriter.writeParcelable(out, 6, e, flags, false);
        SafeParcelWriter.writeInt(out, 7, f);
        SafeParcelWriter.writeTypedList(out, 8, g, false);
        SafeParcelWriter.writeInt(out, 9, h);
        SafeParcelWriter.writeLong(out, 10, i);
        SafeParcelWriter.writeBoolean(out, 11, j);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
