// Stand-in for the Cast SDK's text track style (the Cast SDK is not served here): its fields in
// constructor order, parcelled in SafeParcelable layout under the ids its creator reads.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast.protocol.TextTrackStyleCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Fixed once made, unlike the Cast SDK class, whose values are changed by setters such as
 * setFontScale and setForegroundColor.
 */
public class TextTrackStyle implements Parcelable {
    public static final Parcelable.Creator<TextTrackStyle> CREATOR = new TextTrackStyleCreator();
    public final float a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;
    public final int f;
    public final int g;
    public final int h;
    public final String i;
    public final int j;
    public final int k;
    public final String l;

    public TextTrackStyle(float a, int b, int c, int d, int e, int f, int g, int h, String i, int j, int k, String l) {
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
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeFloat(out, 2, a);
        SafeParcelWriter.writeInt(out, 3, b);
        SafeParcelWriter.writeInt(out, 4, c);
        SafeParcelWriter.writeInt(out, 5, d);
        SafeParcelWriter.writeInt(out, 6, e);
        SafeParcelWriter.writeInt(out, 7, f);
        SafeParcelWriter.writeInt(out, 8, g);
        SafeParcelWriter.writeInt(out, 9, h);
        SafeParcelWriter.writeString(out, 10, i, false);
        SafeParcelWriter.writeInt(out, 11, j);
        SafeParcelWriter.writeInt(out, 12, k);
        SafeParcelWriter.writeString(out, 13, l, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
