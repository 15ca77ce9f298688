// Stand-in for the Cast SDK's live seekable range (the Cast SDK is not served here): only its type is used, so it
// carries nothing.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaLiveSeekableRange implements Parcelable {
    public static final Parcelable.Creator<MediaLiveSeekableRange> CREATOR = new Parcelable.Creator<MediaLiveSeekableRange>() {
        @Override
        public MediaLiveSeekableRange createFromParcel(Parcel in) {
            return new MediaLiveSeekableRange();
        }

        @Override
        public MediaLiveSeekableRange[] newArray(int size) {
            return new MediaLiveSeekableRange[size];
        }
    };

    /**
     * Writes nothing here; the Cast SDK's class parcels its start and end times.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
