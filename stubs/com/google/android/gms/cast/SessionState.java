// Stand-in for the Cast SDK's session state (the Cast SDK is not served here): its fields in
// constructor order, parcelled in SafeParcelable layout under the ids its creator reads.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast.protocol.SessionStateCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import org.json.JSONObject;

/**
 * Has public fields in place of the Cast SDK getters getLoadRequestData and getCustomData.
 */
public class SessionState implements Parcelable {
    public static final Parcelable.Creator<SessionState> CREATOR = new SessionStateCreator();
    public final MediaLoadRequestData loadRequestData;
    public final JSONObject customData;

    public SessionState(MediaLoadRequestData loadRequestData, JSONObject customData) {
        this.loadRequestData = loadRequestData;
        this.customData = customData;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeParcelable(out, 2, loadRequestData, flags, false);
        SafeParcelWriter.writeString(out, 3, customData == null ? null : customData.toString(), false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
