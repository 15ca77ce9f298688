/*
 * Rebuilds a MediaQueueData from a SafeParcel Parcel. Fields 2 to 11 are read into ten locals of
 * string, int, long, boolean, nested parcelable and list types, then passed to the constructor in
 * field-id order. Ids with no case are skipped, and ensureAtEnd checks the end before
 * construction.
 */
package app.cast.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaQueueContainerMetadata;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaQueueDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        // The local names do not follow the field ids: i2 is field 4, str3 field 5, i3 field 7, i4
        // field 9, j field 10 and z field 11, while str and str2 are fields 2 and 3.
        int i2 = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        // Fields 6 and 8 are decoded through the CREATOR objects of MediaQueueContainerMetadata
        // and MediaQueueItem, so their inner layout is read by those types.
        MediaQueueContainerMetadata mediaQueueContainerMetadata = null;
        ArrayList<MediaQueueItem> arrayList = null;
        long j = 0;
        boolean z = false;
        int i3 = 0;
        int i4 = 0;
        // Example: a parcel carrying only fields 2 and 10 yields str and j set, i2, i3 and i4 at
        // 0, z false, and both objects null.
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    mediaQueueContainerMetadata = (MediaQueueContainerMetadata) SafeParcelReader.createParcelable(parcel, readInt, MediaQueueContainerMetadata.CREATOR);
                    break;
                case 7:
                    i3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 8:
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, MediaQueueItem.CREATOR);
                    break;
                case 9:
                    i4 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 10:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 11:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                // Ids with no case are skipped and never reach a constructor argument.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new MediaQueueData(str, str2, i2, str3, mediaQueueContainerMetadata, i3, arrayList, i4, j, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaQueueData[i];
    }
}
