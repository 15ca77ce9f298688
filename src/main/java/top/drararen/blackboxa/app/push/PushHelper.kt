package top.drararen.blackboxa.app.push

import android.app.Application
import com.cosmos.photon.push.PhotonPushManager

/**
 * Sets up the push service for this device and registers it for pushes. The OAID goes with the
 * registration to the app's server once that joins (the push issue).
 */
object PushHelper {
    @JvmStatic
    var registered = false
        private set

    @JvmStatic
    fun init(application: Application, oaid: String) {
        PhotonPushManager.getInstance().init(application)
    }

    @JvmStatic
    fun register() {
        PhotonPushManager.getInstance().register()
        registered = true
    }
}
