// Stand-in for the Cast SDK's media options (the Cast SDK is not served here): its fields in
// constructor order, parcelled in SafeParcelable layout under the ids its creator reads.
package com.google.android.gms.cast.framework.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import cast.ui.CastMediaOptionsCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Has public final fields in place of the Cast SDK's CastMediaOptions.Builder and getters such as
 * getNotificationOptions.
 */
public class CastMediaOptions implements Parcelable {
    public static final Parcelable.Creator<CastMediaOptions> CREATOR = new CastMediaOptionsCreator();
    public final String a;
    public final String b;
    public final IBinder c;
    public final NotificationOptions d;
    public final boolean e;
    public final boolean f;

    public CastMediaOptions(String a, String b, IBinder c, NotificationOptions d, boolean e, boolean f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, a, false);
        SafeParcelWriter.writeString(out, 3, b, false);
        SafeParcelWriter.writeIBinder(out, 4, c, false);
        SafeParcelWriter.writeParcelable(out, 5, d, flags, false);
        SafeParcelWriter.writeBoolean(out, 6, e);
        SafeParcelWriter.writeBoolean(out, 7, f);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
