// Stand-in for the Play services web image (not served here): an image's address and size.
package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class WebImage implements Parcelable {
    public static final Parcelable.Creator<WebImage> CREATOR = new Parcelable.Creator<WebImage>() {
        @Override
        public WebImage createFromParcel(Parcel in) {
            return new WebImage(Uri.parse(in.readString()), in.readInt(), in.readInt());
        }

        @Override
        public WebImage[] newArray(int size) {
            return new WebImage[size];
        }
    };
    public final Uri url;
    public final int width;
    public final int height;

    /**
     * Accepts a null url or negative sizes in this stub; Play services throws
     * IllegalArgumentException for them.
     */
    public WebImage(Uri url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(url.toString());
        out.writeInt(width);
        out.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
