// Stand-in for the Play services parcel helper: a parcelable written after a presence flag.
package app.log;

import android.os.Parcel;
import android.os.Parcelable;

public final class d0_2 {
    private d0_2() {
    }

    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
