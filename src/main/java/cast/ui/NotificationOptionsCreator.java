/*
 * Rebuilds NotificationOptions from a SafeParcel-format Parcel. The header gives the end position,
 * and a loop reads field headers up to that position. A switch on each field id stores the value
 * in the local named after that id. Ids 2 to 5 hold a string list, an int array, a long and a
 * string; ids 6 to 32 are ints, 33 is a binder, and 34 and 35 are booleans. All 34 locals then go
 * to the constructor in id order.
 */
package cast.ui;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class NotificationOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Every local starts at null, zero or false, and that is the value the constructor
        // receives for any field absent from the parcel.
        ArrayList field2 = null;
        int[] field3 = null;
        String field5 = null;
        IBinder field33 = null;
        int field6 = 0;
        int field7 = 0;
        int field8 = 0;
        int field9 = 0;
        int field10 = 0;
        int field11 = 0;
        int field12 = 0;
        int field13 = 0;
        int field14 = 0;
        int field15 = 0;
        int field16 = 0;
        int field17 = 0;
        int field18 = 0;
        int field19 = 0;
        int field20 = 0;
        int field21 = 0;
        int field22 = 0;
        int field23 = 0;
        int field24 = 0;
        int field25 = 0;
        int field26 = 0;
        int field27 = 0;
        int field28 = 0;
        int field29 = 0;
        int field30 = 0;
        int field31 = 0;
        int field32 = 0;
        // The long for id 4 is declared after the ints, but it is still the third argument in the
        // constructor call, right after the int array.
        long field4 = 0;
        boolean field34 = false;
        boolean field35 = false;
        // Reading stops exactly at end; going further would consume data that belongs to whatever
        // follows this object in the parcel.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which is the field id, while the
            // reader calls below receive the whole header in readInt.
            switch ((char) readInt) {
                case 2:
                    field2 = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createIntArray(parcel, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                // '\b' is char 8, so this case handles field id 8; the escapes below stand for ids
                // 9, 10, 12 and 13 in the same way.
                case '\b':
                    field8 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\t':
                    field9 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\n':
                    field10 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 11:
                    field11 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\f':
                    field12 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\r':
                    field13 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 14:
                    field14 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 15:
                    field15 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 16:
                    field16 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 17:
                    field17 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 18:
                    field18 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 19:
                    field19 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 20:
                    field20 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 21:
                    field21 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 22:
                    field22 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 23:
                    field23 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 24:
                    field24 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 25:
                    field25 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 26:
                    field26 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 27:
                    field27 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 28:
                    field28 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 29:
                    field29 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 30:
                    field30 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 31:
                    field31 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                // ' ' is char 32, and the next three cases, '!', '"' and '#', are ids 33, 34 and
                // 35.
                case ' ':
                    field32 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '!':
                    // Id 33 carries a binder instead of an int, and it becomes the constructor
                    // argument right after the last int.
                    field33 = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case '\"':
                    field34 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '#':
                    field35 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                // An id outside 2 to 35, such as 1 or 36, is skipped, so the loop continues with
                // the next field.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // ensureAtEnd checks that the reads finished exactly at end and raises an exception for
        // any other position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-id order 2 through 35, so adding a field means adding both a case
        // and an argument in the matching slot.
        return new NotificationOptions(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11,
                field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22,
                field23, field24, field25, field26, field27, field28, field29, field30, field31, field32, field33,
                field34, field35);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed NotificationOptions array of the requested length, as Parcelable.Creator
        // requires.
        return new NotificationOptions[i];
    }
}
