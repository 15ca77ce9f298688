// Stand-in for the Cast SDK's queue container metadata (the Cast SDK is not served here): only its type is used, so it
// carries nothing.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads nothing in a parcel, unlike the Cast SDK class, which carries the container's
 * type, title, sections and images.
 */
public class MediaQueueContainerMetadata implements Parcelable {
    public static final Parcelable.Creator<MediaQueueContainerMetadata> CREATOR = new Parcelable.Creator<MediaQueueContainerMetadata>() {
        @Override
        public MediaQueueContainerMetadata createFromParcel(Parcel in) {
            return new MediaQueueContainerMetadata();
        }

        @Override
        public MediaQueueContainerMetadata[] newArray(int size) {
            return new MediaQueueContainerMetadata[size];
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
