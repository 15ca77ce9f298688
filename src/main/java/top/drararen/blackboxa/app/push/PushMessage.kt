/*
 * Parcels its single nullable string, so a null payload arrives as null. writeToParcel and
 * createFromParcel must handle the same fields in the same order.
 */
package top.drararen.blackboxa.app.push

import android.os.Parcel
import android.os.Parcelable

/** A push the user tapped, passed on to the screen that opens after the lock: its raw payload. */
class PushMessage(val data: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(data)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PushMessage> {
            override fun createFromParcel(source: Parcel) = PushMessage(source.readString())
            override fun newArray(size: Int) = arrayOfNulls<PushMessage>(size)
        }
    }
}
