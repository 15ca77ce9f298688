/*
 * Rebuilds a TextTrackStyle from a SafeParcel Parcel: a float in field 2, ints in fields 3 to 9,
 * 11 and 12, and strings in fields 10 and 13. The loop stores each field in its local and skips
 * other ids. After ensureAtEnd it passes the twelve values to the constructor in field-id order.
 */
package app.cast.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TextTrackStyleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        float f = 0.0f;
        // Locals i2 to i8 match fields 3 to 9, then str is field 10, i9 field 11, i10 field 12 and
        // str2 field 13. After field 9, the numbers in the names no longer match the field ids.
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        int i7 = 0;
        int i8 = 0;
        int i9 = 0;
        int i10 = 0;
        String str = null;
        String str2 = null;
        // Missing fields stay at 0, 0.0 or null. A parcel holding only field 2 with 1.5 gives f
        // 1.5 and every other argument 0 or null.
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    f = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case 3:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    i3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    i4 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    i5 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 7:
                    i6 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 8:
                    i7 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 9:
                    i8 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 10:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 11:
                    i9 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 12:
                    i10 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 13:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                // Ids with no case are skipped and never reach the constructor.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        // Eleven of the twelve arguments are ints or strings, so a swapped pair compiles without
        // error; keep the order tied to the field ids.
        return new TextTrackStyle(f, i2, i3, i4, i5, i6, i7, i8, str, i9, i10, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TextTrackStyle[i];
    }
}
