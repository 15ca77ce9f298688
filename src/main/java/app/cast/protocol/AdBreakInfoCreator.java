package app.cast.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds an AdBreakInfo from fields 2 to 8. The constructor takes them in id order: two longs
 * around a string, then the booleans and the string array.
 */
public final class AdBreakInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String[] strArr = null;
        long j = 0;
        long j2 = 0;
        // Missing fields leave these values: 0, false or null. A repeated id keeps its last read.
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            // The switch looks at the header's low 16 bits only.
            switch ((char) readInt) {
                case 2:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    j2 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 5:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    strArr = SafeParcelReader.createStringArray(parcel, readInt);
                    break;
                case 7:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 8:
                    z3 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                // Unmatched ids are handed to v and do not reach the constructor.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new AdBreakInfo(j, str, j2, z, strArr, z2, z3);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array of i null slots. A negative i throws.
        return new AdBreakInfo[i];
    }
}
