/*
 * Both members read App.appContext, so they fail if used before the App has set it.
 * notificationManager makes its channel on first access and is then reused; notificationEnabled
 * asks afresh on every read.
 */
package top.drararen.blackboxa.app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import top.drararen.blackboxa.app.App

/** The app's notifications, posted on the channel "mi_he_app_channel_id". */
object PushNotificationHelper {
    const val CHANNEL_ID = "mi_he_app_channel_id"

    /** Whether the user lets the app post notifications. */
    val notificationEnabled: Boolean
        get() = NotificationManagerCompat.from(App.appContext).areNotificationsEnabled()

    /** The system's manager, with the app's channel made once. */
    val notificationManager: NotificationManager by lazy {
        val manager = App.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The second argument is the channel's name as users see it in settings.
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT))
        manager
    }
}
