/*
 * Rebuilds a MediaTrack from a SafeParcel Parcel with a header-driven loop: each field header
 * selects a case, the matching reader consumes the payload, and unknown ids are skipped. After
 * ensureAtEnd, the constructor gets the nine locals in field-id order, with customData converted
 * first.
 */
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
        // end is the position just past this object's data, taken from its header; reading stops
        // there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long id = 0;
        String contentId = null;
        String contentType = null;
        String name = null;
        String language = null;
        // roles stays null, not an empty list, when field 9 is absent.
        ArrayList<String> roles = null;
        String customData = null;
        // type is field 3 and subtype is field 8, both plain ints; if either is missing it stays
        // 0.
        int type = 0;
        int subtype = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast isolates the 16-bit field id from the header. When an id appears
            // twice, the later value wins, since each case just reassigns its local.
            switch ((char) header) {
                case 2:
                    id = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    contentId = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    contentType = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    language = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    subtype = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    roles = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 10:
                    customData = SafeParcelReader.createString(parcel, header);
                    break;
                // Ids without a case are skipped and left out of the result.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 10 never arrives, customData is still null when it is passed to the converter.
        return new MediaTrack(id, type, contentId, contentType, name, language, subtype, roles, CastJsonUtils.toJsonObject(customData));
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaTrack[i];
    }
}
