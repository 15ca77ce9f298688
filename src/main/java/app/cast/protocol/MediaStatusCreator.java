/*
 * Rebuilds a MediaStatus, the largest object in this set, from a SafeParcel Parcel. Fields 2 to 22
 * each have a case that stores into one of 21 locals. These include nested MediaInfo,
 * AdBreakStatus, VideoInfo, MediaLiveSeekableRange and MediaQueueData objects decoded by their own
 * CREATORs, a typed MediaQueueItem list and a long array. The constructor receives the locals in
 * field-id order, so that order, not the declaration order of the locals, must match the field
 * numbering.
 */
package app.cast.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // i marks where this object's data ends; nested objects read in the cases stop at their
        // own ends inside it.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        MediaInfo mediaInfo = null;
        // Field ids of the locals: j 3, i2 4, d 5, i3 6, i4 7, j2 8, j3 9, d2 10, z 11, jArr 12,
        // i5 13, i6 14, str 15, i10 16, arrayList 17, z2 18.
        int i2 = 0;
        int i3 = 0;
        boolean z = false;
        long[] jArr = null;
        long j = 0;
        double d = 0.0d;
        double d2 = 0.0d;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        long j2 = 0;
        long j3 = 0;
        int i10 = 0;
        String str = null;
        ArrayList<MediaQueueItem> arrayList = null;
        boolean z2 = false;
        AdBreakStatus adBreakStatus = null;
        VideoInfo videoInfo = null;
        MediaLiveSeekableRange mediaLiveSeekableRange = null;
        MediaQueueData mediaQueueData = null;
        // Fields may arrive in any order and any may be missing, and each missing one keeps its
        // default. A parcel with only field 2 yields a status whose numbers are 0, flags false and
        // other objects null.
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    mediaInfo = (MediaInfo) SafeParcelReader.createParcelable(parcel, readInt, MediaInfo.CREATOR);
                    break;
                case 3:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 4:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    d = SafeParcelReader.readDouble(parcel, readInt);
                    break;
                case 6:
                    i3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 7:
                    i4 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 8:
                    j2 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 9:
                    j3 = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 10:
                    d2 = SafeParcelReader.readDouble(parcel, readInt);
                    break;
                case 11:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 12:
                    jArr = SafeParcelReader.createLongArray(parcel, readInt);
                    break;
                case 13:
                    i5 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 14:
                    i6 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 15:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 16:
                    i10 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 17:
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, MediaQueueItem.CREATOR);
                    break;
                case 18:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 19:
                    adBreakStatus = (AdBreakStatus) SafeParcelReader.createParcelable(parcel, readInt, AdBreakStatus.CREATOR);
                    break;
                case 20:
                    videoInfo = (VideoInfo) SafeParcelReader.createParcelable(parcel, readInt, VideoInfo.CREATOR);
                    break;
                case 21:
                    mediaLiveSeekableRange = (MediaLiveSeekableRange) SafeParcelReader.createParcelable(parcel, readInt, MediaLiveSeekableRange.CREATOR);
                    break;
                case 22:
                    mediaQueueData = (MediaQueueData) SafeParcelReader.createParcelable(parcel, readInt, MediaQueueData.CREATOR);
                    break;
                // Unknown ids are skipped and never land in a constructor argument.
                default:
                    // The skip uses the length in the header, so ids outside 2 to 22 are passed
                    // over rather than failing the read.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        // There are twenty-one arguments. Swapping two of the same type, such as j2 and j3 or i5
        // and i6, still compiles but assigns fields 8 and 9 or 13 and 14 to the wrong places.
        return new MediaStatus(mediaInfo, j, i2, d, i3, i4, j2, j3, d2, z, jArr, i5, i6, str, i10, arrayList, z2, adBreakStatus, videoInfo, mediaLiveSeekableRange, mediaQueueData);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaStatus[i];
    }
}
