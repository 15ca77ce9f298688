// Stand-in for the Cast SDK's ad break (the Cast SDK is not served here): its fields in
// constructor order, parcelled in SafeParcelable layout under the ids its creator reads.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast.protocol.AdBreakInfoCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AdBreakInfo implements Parcelable {
    public static final Parcelable.Creator<AdBreakInfo> CREATOR = new AdBreakInfoCreator();
    public final long a;
    public final String b;
    public final long c;
    public final boolean d;
    public final String[] e;
    public final boolean f;
    public final boolean g;

    public AdBreakInfo(long a, String b, long c, boolean d, String[] e, boolean f, boolean g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeLong(out, 2, a);
        SafeParcelWriter.writeString(out, 3, b, false);
        SafeParcelWriter.writeLong(out, 4, c);
        SafeParcelWriter.writeBoolean(out, 5, d);
        SafeParcelWriter.writeStringArray(out, 6, e, false);
        SafeParcelWriter.writeBoolean(out, 7, f);
        SafeParcelWriter.writeBoolean(out, 8, g);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
