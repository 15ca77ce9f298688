// Stand-in for the Cast SDK's image hints (the Cast SDK is not served here): the kind of image
// wanted and its size.
package com.google.android.gms.cast.framework.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Exposes type, width and height as public fields, where the Cast SDK class gives them through
 * getType, getWidthInPixels and getHeightInPixels.
 */
public class ImageHints implements Parcelable {
    public static final Parcelable.Creator<ImageHints> CREATOR = new Parcelable.Creator<ImageHints>() {
        @Override
        public ImageHints createFromParcel(Parcel in) {
            return new ImageHints(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public ImageHints[] newArray(int size) {
            return new ImageHints[size];
        }
    };
    public final int type;
    public final int width;
    public final int height;

    public ImageHints(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeInt(width);
        out.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
