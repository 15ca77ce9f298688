// Stand-in for the Cast SDK's receiver app metadata (the Cast SDK is not served here): its
// fields in constructor order, parcelled in SafeParcelable layout under the ids its creator
// reads.
package com.google.android.gms.cast;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import app.cast.protocol.ApplicationMetadataCreator;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

/**
 * Keeps its values in public final fields a to h and has none of the getter methods that the Cast
 * SDK's ApplicationMetadata offers, so code that reads one here uses these fields directly.
 */
public class ApplicationMetadata implements Parcelable {
    public static final Parcelable.Creator<ApplicationMetadata> CREATOR = new ApplicationMetadataCreator();
    public final String a;
    public final String b;
    public final List<WebImage> c;
    public final List<String> d;
    public final String e;
    public final Uri f;
    public final String g;
    public final String h;

    public ApplicationMetadata(String a, String b, List<WebImage> c, List<String> d, String e, Uri f, String g, String h) {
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
        SafeParcelWriter.writeString(out, 2, a, false);
        SafeParcelWriter.writeString(out, 3, b, false);
        SafeParcelWriter.writeTypedList(out, 4, c, false);
        SafeParcelWriter.writeStringList(out, 5, d, false);
        SafeParcelWriter.writeString(out, 6, e, false);
        SafeParcelWriter.writeParcelable(out, 7, f, flags, false);
        SafeParcelWriter.writeString(out, 8, g, false);
        SafeParcelWriter.writeString(out, 9, h, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
