/*
 * Turns a SafeParcel-encoded Parcel back into an AdBreakInfo. createFromParcel learns where the
 * object ends from its header, reads field headers until that end, keeps fields 2 to 8 in locals,
 * and hands them to the constructor in field-id order. Fields that never arrive stay null, 0 or
 * false.
 */
package app.cast.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdBreakInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        String[] breakClipIds = null;
        long playbackPositionMs = 0;
        long durationMs = 0;
        boolean isWatched = false;
        boolean isEmbedded = false;
        boolean isExpanded = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id. The
            // whole header still goes to the reader, which takes the field's length from it. A
            // repeated id overwrites the earlier value.
            switch ((char) header) {
                case 2:
                    playbackPositionMs = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    durationMs = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    isWatched = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    breakClipIds = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 7:
                    isEmbedded = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    isExpanded = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Unmatched ids are skipped and do not reach the constructor.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading the last field moved past the end the object header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AdBreakInfo(playbackPositionMs, id, durationMs, isWatched, breakClipIds, isEmbedded, isExpanded);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdBreakInfo[i];
    }
}
