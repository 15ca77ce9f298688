// Stand-in for the Cast SDK's media metadata (the Cast SDK is not served here): its images.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.images.WebImage;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only images, unlike the Cast SDK class, which also holds a media type and keyed string,
 * number and date values.
 */
public class MediaMetadata implements Parcelable {
    public static final Parcelable.Creator<MediaMetadata> CREATOR = new Parcelable.Creator<MediaMetadata>() {
        @Override
        public MediaMetadata createFromParcel(Parcel in) {
            return new MediaMetadata(in.createTypedArrayList(WebImage.CREATOR));
        }

        @Override
        public MediaMetadata[] newArray(int size) {
            return new MediaMetadata[size];
        }
    };
    public final List<WebImage> images;

    public MediaMetadata(List<WebImage> images) {
        this.images = images == null ? new ArrayList<>() : images;
    }

    /** Whether there is an image. */
    public boolean hasImages() {
        return !images.isEmpty();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(images);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
