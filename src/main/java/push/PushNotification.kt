/*
 * Gson-mapped pair of a token and a fixed service name, with equality and hashing over both
 * fields.
 */
package push

import com.google.gson.annotations.SerializedName

class PushNotification(@SerializedName("token") val token: String) {
    /**
     * Always "mopush", so two instances are equal exactly when their tokens are equal.
     */
    @SerializedName("service")
    val service: String = "mopush"

    override fun toString(): String {
        return "Notification(service=$service, token=$token)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushNotification) return false

        if (service != other.service) return false
        if (token != other.token) return false

        return true
    }

    /**
     * Combines service, then token, with multiplier 31, matching the fields equals compares.
     */
    override fun hashCode(): Int {
        var result = service.hashCode()
        result = 31 * result + token.hashCode()
        return result
    }
}
