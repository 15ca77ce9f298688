/*
 * init must run first: it stores the OAID that serves as the guest id and starts the push SDK.
 * register then asks the SDK for a token. On success the token is signed and posted to the server
 * on a new thread. Failures there or in the SDK are only logged.
 */
package top.drararen.blackboxa.app.push

import android.app.Application
import android.util.Log
import com.cosmos.photon.push.PhotonPushManager
import com.hello.sandbox.Constant
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.Network
import kotlin.concurrent.thread
import push.PushNotification
import push.PushRequestBody
import push.core.PushCallback

/**
 * Sets up the push service for this device and registers it for pushes: the device's token goes
 * to the app's server with the OAID as the guest id.
 */
object PushHelper {
    @JvmStatic
    var registered = false
        private set

    private var guestId = ""

    @JvmStatic
    fun init(application: Application, oaid: String) {
        guestId = oaid
        PhotonPushManager.getInstance().init(application)
    }

    @JvmStatic
    fun register() {
        PhotonPushManager.getInstance().register(object : PushCallback<String> {
            override fun onSuccess(token: String) {
                // The post blocks, so it runs on its own thread rather than on the one delivering
                // the callback.
                thread { runCatching { upload(token) }.onFailure { Log.w("PushHelper", it) } }
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                Log.w("PushHelper", "no push token: $errorCode $errorMessage")
            }
        })
        // This is set as soon as the request is made, before any token arrives or even if none
        // does.
        registered = true
    }

    private fun upload(token: String) {
        // Seconds; the same value is signed and sent.
        val timestamp = System.currentTimeMillis() / 1000
        // The SHA-256 input is the app id, secret, guest id and timestamp joined in this order,
        // with the timestamp in seconds as decimal text.
        val sign = EncryptUtil.getSHA256(Constant.APP_ID + Constant.APP_SECRET + guestId + timestamp)
        val body = PushRequestBody(Constant.APP_ID, guestId, timestamp, sign, listOf(PushNotification(token)))
        HttpUtil.post(Network.okHttpClient, Constant.PUSH_REGISTER_URL, body, null)
    }
}
