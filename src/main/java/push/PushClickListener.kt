/*
 * Declares a handler that takes an Activity and a PushMessage and returns a Boolean.
 */
package push

import android.app.Activity
import top.drararen.blackboxa.app.push.PushMessage

interface PushClickListener {
    fun handlePushMessage(activity: Activity, message: PushMessage): Boolean
}
