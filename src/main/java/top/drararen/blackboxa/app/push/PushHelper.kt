package top.drararen.blackboxa.app.push

import android.app.Application
import com.cosmos.photon.push.PhotonPushManager

/** Sets up the push service for this device and registers it for pushes. */
object PushHelper {
    @JvmStatic
    var registered = false
        private set
    private var oaid = ""

    @JvmStatic
    fun init(application: Application, oaid: String) {
        this.oaid = oaid
        PhotonPushManager.getInstance().init(application)
    }

    @JvmStatic
    fun register() {
        PhotonPushManager.getInstance().register()
        registered = true
    }
}
