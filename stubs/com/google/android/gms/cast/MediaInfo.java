// Stand-in for the Cast SDK's media description (the Cast SDK is not served here): the content
// id, its ad breaks and their clips.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

public class MediaInfo implements Parcelable {
    public static final Parcelable.Creator<MediaInfo> CREATOR = new Parcelable.Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            int end = SafeParcelReader.validateObjectHeader(in);
            String contentId = null;
            List<AdBreakInfo> adBreaks = null;
            List<AdBreakClipInfo> clips = null;
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                // Only these three fields are read and any other id is skipped, whereas the Cast
                // SDK's MediaInfo also carries stream type, metadata, duration and tracks.
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: contentId = SafeParcelReader.createString(in, header); break;
                    case 3: adBreaks = SafeParcelReader.createTypedList(in, header, AdBreakInfo.CREATOR); break;
                    case 4: clips = SafeParcelReader.createTypedList(in, header, AdBreakClipInfo.CREATOR); break;
                    default: SafeParcelReader.skipUnknownField(in, header);
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return new MediaInfo(contentId, adBreaks, clips);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
    public final String contentId;
    public final List<AdBreakInfo> adBreaks;
    public final List<AdBreakClipInfo> clips;

    public MediaInfo(String contentId, List<AdBreakInfo> adBreaks, List<AdBreakClipInfo> clips) {
        this.contentId = contentId;
        this.adBreaks = adBreaks;
        this.clips = clips;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, contentId, false);
        SafeParcelWriter.writeTypedList(out, 3, adBreaks, false);
        SafeParcelWriter.writeTypedList(out, 4, clips, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
