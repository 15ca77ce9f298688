// Stand-in for the Cast SDK's media track (the Cast SDK is not served here): its fields in
// constructor order, parcelled in SafeParcelable layout under the ids its creator reads.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast.protocol.MediaTrackCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;
import org.json.JSONObject;

/**
 * Has only public final fields, unlike the Cast SDK class, which is made with MediaTrack.Builder
 * and read through getters such as getId, getType and getLanguage.
 */
public class MediaTrack implements Parcelable {
    public static final Parcelable.Creator<MediaTrack> CREATOR = new MediaTrackCreator();
    public final long id;
    public final int type;
    public final String contentId;
    public final String contentType;
    public final String name;
    public final String language;
    public final int subtype;
    public final List<String> roles;
    public final JSONObject customData;

    public MediaTrack(long id, int type, String contentId, String contentType, String name, String language, int subtype, List<String> roles, JSONObject customData) {
        this.id = id;
        this.type = type;
        this.contentId = contentId;
        this.contentType = contentType;
        this.name = name;
        this.language = language;
        this.subtype = subtype;
        this.roles = roles;
        this.customData = customData;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeLong(out, 2, id);
        SafeParcelWriter.writeInt(out, 3, type);
        SafeParcelWriter.writeString(out, 4, contentId, false);
        SafeParcelWriter.writeString(out, 5, contentType, false);
        SafeParcelWriter.writeString(out, 6, name, false);
        SafeParcelWriter.writeString(out, 7, language, false);
        SafeParcelWriter.writeInt(out, 8, subtype);
        SafeParcelWriter.writeStringList(out, 9, roles, false);
        SafeParcelWriter.writeString(out, 10, customData == null ? null : customData.toString(), false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
