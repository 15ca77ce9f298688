// Stand-in for the Cast SDK's ad clip (the Cast SDK is not served here): its id, title and
// duration in ms.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public class AdBreakClipInfo implements Parcelable {
    public static final Parcelable.Creator<AdBreakClipInfo> CREATOR = new Parcelable.Creator<AdBreakClipInfo>() {
        @Override
        public AdBreakClipInfo createFromParcel(Parcel in) {
            return new AdBreakClipInfo(in.readString(), in.readString(), in.readLong());
        }

        @Override
        public AdBreakClipInfo[] newArray(int size) {
            return new AdBreakClipInfo[size];
        }
    };
    public final String id;
    public final String title;
    public final long durationMs;

    public AdBreakClipInfo(String id, String title, long durationMs) {
        this.id = id;
        this.title = title;
        this.durationMs = durationMs;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written with no SafeParcelable header, unlike the Cast SDK's class; the creator above
        // reads this same order.
        out.writeString(id);
        out.writeString(title);
        out.writeLong(durationMs);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
