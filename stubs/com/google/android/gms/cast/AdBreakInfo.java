// Stand-in for the Cast SDK's ad break (the Cast SDK is not served here): its fields in
// constructor order, parcelled in SafeParcelable layout under the ids its creator reads.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast.protocol.AdBreakInfoCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Keeps its values in public final fields and has none of the getter methods that the Cast SDK's
 * AdBreakInfo offers, so code that builds or reads one here uses these fields directly.
 */
public class AdBreakInfo implements Parcelable {
    public static final Parcelable.Creator<AdBreakInfo> CREATOR = new AdBreakInfoCreator();
    public final long playbackPositionMs;
    public final String id;
    public final long durationMs;
    public final boolean isWatched;
    public final String[] breakClipIds;
    public final boolean isEmbedded;
    public final boolean isExpanded;

    public AdBreakInfo(long playbackPositionMs, String id, long durationMs, boolean isWatched, String[] breakClipIds, boolean isEmbedded, boolean isExpanded) {
        this.playbackPositionMs = playbackPositionMs;
        this.id = id;
        this.durationMs = durationMs;
        this.isWatched = isWatched;
        this.breakClipIds = breakClipIds;
        this.isEmbedded = isEmbedded;
        this.isExpanded = isExpanded;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeLong(out, 2, playbackPositionMs);
        SafeParcelWriter.writeString(out, 3, id, false);
        SafeParcelWriter.writeLong(out, 4, durationMs);
        SafeParcelWriter.writeBoolean(out, 5, isWatched);
        SafeParcelWriter.writeStringArray(out, 6, breakClipIds, false);
        SafeParcelWriter.writeBoolean(out, 7, isEmbedded);
        SafeParcelWriter.writeBoolean(out, 8, isExpanded);
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
