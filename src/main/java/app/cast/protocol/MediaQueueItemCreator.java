/*
 * Rebuilds a MediaQueueItem from a SafeParcel Parcel: a nested MediaInfo (field 2), an int (3), a
 * boolean (4), three doubles (5 to 7), a long array (8) and a string (9), passed to the
 * constructor in that order. Unmatched ids are skipped, and ensureAtEnd checks the end before
 * construction.
 */
package app.cast.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MediaQueueItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        MediaInfo mediaInfo = null;
        int i2 = 0;
        boolean z = false;
        // d, d2 and d3 are fields 5, 6 and 7. They are told apart only by their position in the
        // constructor call, so swapping two of them still compiles but mixes up the values.
        double d = 0.0d;
        double d2 = 0.0d;
        double d3 = 0.0d;
        // jArr stays null, not empty, when field 8 is absent.
        long[] jArr = null;
        String str = null;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    mediaInfo = (MediaInfo) SafeParcelReader.createParcelable(parcel, readInt, MediaInfo.CREATOR);
                    break;
                case 3:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    d = SafeParcelReader.readDouble(parcel, readInt);
                    break;
                case 6:
                    d2 = SafeParcelReader.readDouble(parcel, readInt);
                    break;
                case 7:
                    d3 = SafeParcelReader.readDouble(parcel, readInt);
                    break;
                case 8:
                    jArr = SafeParcelReader.createLongArray(parcel, readInt);
                    break;
                case 9:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                // Ids with no case are skipped and dropped from the result.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        // If field 2 is left out, mediaInfo is null here; this creator does not check for it.
        return new MediaQueueItem(mediaInfo, i2, z, d, d2, d3, jArr, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaQueueItem[i];
    }
}
