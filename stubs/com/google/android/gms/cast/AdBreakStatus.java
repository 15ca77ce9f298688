// Stand-in for the Cast SDK's ad break status (the Cast SDK is not served here): the clip that
// plays now.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public class AdBreakStatus implements Parcelable {
    public static final Parcelable.Creator<AdBreakStatus> CREATOR = new Parcelable.Creator<AdBreakStatus>() {
        @Override
        public AdBreakStatus createFromParcel(Parcel in) {
            return new AdBreakStatus(in.readString());
        }

        @Override
        public AdBreakStatus[] newArray(int size) {
            return new AdBreakStatus[size];
        }
    };
    /**
     * Only the clip id is kept; the Cast SDK's class also carries break and clip times.
     */
    public final String breakClipId;

    public AdBreakStatus(String breakClipId) {
        this.breakClipId = breakClipId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(breakClipId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
