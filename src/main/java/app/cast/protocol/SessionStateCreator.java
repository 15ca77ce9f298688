/*
 * Rebuilds a SessionState from a SafeParcel Parcel that holds a nested MediaLoadRequestData in
 * field 2 and a string in field 3. Every other id is skipped, and the object's end is checked
 * before construction.
 */
package app.cast.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.SessionState;
import com.google.android.gms.cast.internal.CastJsonUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // i is the end position of this object in the parcel, taken from its header.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        // Stays null when field 2 is absent; the constructor receives it directly.
        MediaLoadRequestData mediaLoadRequestData = null;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            // The char cast reduces the header to its 16-bit field id.
            switch ((char) readInt) {
                case 2:
                    mediaLoadRequestData = (MediaLoadRequestData) SafeParcelReader.createParcelable(parcel, readInt, MediaLoadRequestData.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                // Other ids are skipped and not used.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        // The field 3 string is passed through CastJsonUtils.toJsonObject rather than straight to the
        // constructor.
        return new SessionState(mediaLoadRequestData, CastJsonUtils.toJsonObject(str));
    }

    @Override
    public final Object[] newArray(int i) {
        return new SessionState[i];
    }
}
