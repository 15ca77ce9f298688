// Stand-in for the Cast SDK's launch options (the Cast SDK is not served here): only its type is used, so it
// carries nothing.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public class LaunchOptions implements Parcelable {
    public static final Parcelable.Creator<LaunchOptions> CREATOR = new Parcelable.Creator<LaunchOptions>() {
        @Override
        public LaunchOptions createFromParcel(Parcel in) {
            return new LaunchOptions();
        }

        @Override
        public LaunchOptions[] newArray(int size) {
            return new LaunchOptions[size];
        }
    };

    /**
     * Writes nothing here; the Cast SDK's class parcels options such as its language.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
