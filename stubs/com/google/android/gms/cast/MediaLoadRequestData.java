// Stand-in for the Cast SDK's load request (the Cast SDK is not served here): only its type is used, so it
// carries nothing.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads nothing in a parcel, unlike the Cast SDK class, which carries the media to load
 * and its load options.
 */
public class MediaLoadRequestData implements Parcelable {
    public static final Parcelable.Creator<MediaLoadRequestData> CREATOR = new Parcelable.Creator<MediaLoadRequestData>() {
        @Override
        public MediaLoadRequestData createFromParcel(Parcel in) {
            return new MediaLoadRequestData();
        }

        @Override
        public MediaLoadRequestData[] newArray(int size) {
            return new MediaLoadRequestData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
