/*
 * Rebuilds CastMediaOptions from a SafeParcel-format Parcel by reading field headers up to the
 * object's end, storing each value by field id, and passing the six values to the constructor in
 * field-id order.
 */
package cast.ui;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CastMediaOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position just past this object, and the loop below must stop there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field3 = null;
        boolean field6 = false;
        boolean field7 = false;
        String field2 = null;
        IBinder binder = null;
        NotificationOptions notificationOptions = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which is the field id; for
            // example, a header whose low half is 5 reads a nested NotificationOptions.
            switch ((char) readInt) {
                case 2:
                    field2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    binder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 5:
                    notificationOptions = (NotificationOptions) SafeParcelReader.createParcelable(parcel, readInt, NotificationOptions.CREATOR);
                    break;
                case 6:
                    field6 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped, so data with extra fields still parses, and any
                    // missing field keeps its initial null or false.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CastMediaOptions(field2, field3, binder, notificationOptions, field6, field7);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CastMediaOptions[i];
    }
}
