/*
 * Gson-mapped request body holding an app id, guest id, timestamp, sign and a list of
 * notifications, with value-based toString, equals and hashCode.
 */
package push

import com.google.gson.annotations.SerializedName

class PushRequestBody(
    @SerializedName("appId") val appId: String,
    @SerializedName("guestId") val guestId: String,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("sign") val sign: String,
    @SerializedName("notifications") val notifications: List<PushNotification>
) {
    /**
     * Notifications print through PushNotification.toString, and the sign appears as is.
     */
    override fun toString(): String {
        return "RequestBody(appId=$appId, guestId=$guestId, timestamp=$timestamp, sign=$sign, notifications=$notifications)"
    }


    /**
     * Folds the five fields in declaration order with multiplier 31. The list's hash depends on
     * each PushNotification.hashCode.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + guestId.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + sign.hashCode()
        result = 31 * result + notifications.hashCode()
        return result
    }

    /**
     * List equality is order-sensitive and uses PushNotification.equals, so the same notifications
     * in another order make the bodies unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushRequestBody) return false

        if (appId != other.appId) return false
        if (guestId != other.guestId) return false
        if (timestamp != other.timestamp) return false
        if (sign != other.sign) return false
        if (notifications != other.notifications) return false

        return true
    }
}
