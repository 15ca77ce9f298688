package app.cast.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.internal.CastJsonUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Rebuilds a MediaTrack from fields 2 to 10. Field 9 is a string list, and the field 10 string
 * passes through CastJsonUtils.toJsonObject before reaching the constructor.
 */
public final class MediaTrackCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields reach the constructor as 0 or null.
        long j = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        ArrayList<String> arrayList = null;
        String str5 = null;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header choose the case. An id seen twice keeps its last
            // value.
            switch ((char) readInt) {
                case 2:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    i3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 9:
                    arrayList = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 10:
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                // Ids without a case go to v and are left out of the result.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new MediaTrack(j, i2, str, str2, str3, str4, i3, arrayList, CastJsonUtils.toJsonObject(str5));
    }

    @Override
    public final Object[] newArray(int i) {
        // i null slots. A negative i throws.
        return new MediaTrack[i];
    }
}
