/*
 * Rebuilds an ApplicationMetadata from a SafeParcel Parcel with the same header-driven loop:
 * fields 2 to 9 fill eight locals, which reach the constructor in field-id order, and every other
 * id is skipped. Field 4 is read as a typed list through WebImage.CREATOR and field 7 as a single
 * Uri through Uri.CREATOR, so each nested object is decoded by its own creator.
 */
package app.cast.protocol;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ApplicationMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // i is the absolute data position where this object ends, not a count; the loop and
        // ensureAtEnd both compare against it.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        // str holds field 2, str2 field 3, arrayList field 5 (a string list), str3 field 6, str4
        // field 8 and str5 field 9.
        String str = null;
        String str2 = null;
        ArrayList<WebImage> images = null;
        ArrayList<String> arrayList = null;
        String str3 = null;
        Uri uri = null;
        String str4 = null;
        String str5 = null;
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
                    images = SafeParcelReader.createTypedList(parcel, readInt, WebImage.CREATOR);
                    break;
                case 5:
                    arrayList = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 6:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    uri = (Uri) SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 8:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                // Unmatched ids are skipped and never reach a constructor argument.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Runs before the constructor, so an overrun throws without building an
        // ApplicationMetadata.
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new ApplicationMetadata(str, str2, images, arrayList, str3, uri, str4, str5);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ApplicationMetadata[i];
    }
}
