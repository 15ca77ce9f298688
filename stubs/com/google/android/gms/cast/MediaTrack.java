// Stand-in for the Cast SDK's media track (the Cast SDK is not served here): its fields in
// constructor order, parcelled in SafeParcelable layout under the ids its creator reads.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast.protocol.MediaTrackCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;
import org.json.JSONObject;

public class MediaTrack implements Parcelable {
    public static final Parcelable.Creator<MediaTrack> CREATOR = new MediaTrackCreator();
    public final long a;
    public final int b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final int g;
    public final List<String> h;
    public final JSONObject i;

    public MediaTrack(long a, int b, String c, String d, String e, String f, int g, List<String> h, JSONObject i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeLong(out, 2, a);
        SafeParcelWriter.writeInt(out, 3, b);
        SafeParcelWriter.writeString(out, 4, c, false);
        SafeParcelWriter.writeString(out, 5, d, false);
        SafeParcelWriter.writeString(out, 6, e, false);
        SafeParcelWriter.writeString(out, 7, f, false);
        SafeParcelWriter.writeInt(out, 8, g);
        SafeParcelWriter.writeStringList(out, 9, h, false);
        SafeParcelWriter.writeString(out, 10, i == null ? null : i.toString(), false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
