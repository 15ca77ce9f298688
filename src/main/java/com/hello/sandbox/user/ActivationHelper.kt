/*
 * Reports a one-time app activation to a server and sends ad-click pings, running both requests
 * through Au.io. uploadActivation first checks a flag persisted in SharedPreferences, then an
 * in-memory volatile flag, posts a signed JSON body, and persists the flag only when the response
 * code is 0. logout clears only the in-memory flag, so a later call can post again while the
 * persisted flag is still false.
 */
package com.hello.sandbox.user

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.hello.sandbox.Constant
import com.hello.sandbox.common.Au
import com.hello.sandbox.common.util.PackageUtil
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.DeviceHelper
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.Network
import com.hello.sandbox.util.OaidHelper
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.ui.file.md5
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject
import top.drararen.blackboxa.app.App

/**
 * Only one instance exists, created by Holder the first time instance is read.
 */
class ActivationHelper private constructor() {
    object Holder {
        val INSTANCE = ActivationHelper()
    }

    companion object {
        val instance: ActivationHelper
            get() = Holder.INSTANCE

        private const val KEY = "need_upload_activation"
    }

    /**
     * Set before the request and left true on failure, so a failed post is not retried in this
     * process until logout clears it.
     */
    @Volatile
    private var hasUpload = false

    private fun generateJson(): JSONObject {
        val jsonObject = JSONObject()
        val deviceArray = JSONArray()
        val oaidValue = JSONObject()
        oaidValue.put("type", "oaid")
        oaidValue.put("value", OaidHelper.oaid)
        deviceArray.put(oaidValue)
        jsonObject.put("devices", deviceArray)
        jsonObject.put("os_name", "android")
        val eventTime = System.currentTimeMillis()
        jsonObject.put("event_time", eventTime)
        jsonObject.put("app_type", "mihebox")
        jsonObject.put("uid", UserManager.instance.userId)
        jsonObject.put("app_build", "mihebox/" + PackageUtil.getVersionName(App.getContext()) + " Android/" + PackageUtil.getVersionCode(App.getContext()) + " (" + Build.MODEL 
                + "; Android " + Build.VERSION.RELEASE + "; " + DeviceHelper.getLocale() + "; "
                + Build.MANUFACTURER + "; " + ChannelHelper.getChannel() + ")")
        jsonObject.put("ip", DeviceHelper.getIPAddress(true))
        jsonObject.put("ua", DeviceHelper.getUa())
        // The same eventTime goes into both event_time and the signature, so the two values match.
        jsonObject.put("sign", generateSign("mihebox", eventTime))
        return jsonObject
    }

    private fun generateSign(type: String, eventTime: Long): String {
        // Hash input is type, secret, event time and user id joined with no separators.
        return EncryptUtil.getSHA256(type + Constant.APP_SECRET + eventTime + UserManager.instance.userId)
    }

    private fun generateUrl(url: String, pid: String, packageName: String?): String {
        val oaidMd5 = OaidHelper.oaid.md5()
        val ua = URLEncoder.encode(DeviceHelper.getUa())
        // A null or empty packageName leaves out the app_type parameter.
        return if (TextUtils.isEmpty(packageName)) {
            "$url?oaidMd5=$oaidMd5&ua=$ua&pid=$pid"
        } else {
            "$url?oaidMd5=$oaidMd5&ua=$ua&pid=$pid&app_type=$packageName"
        }

    }

    fun uploadActivation() {
        if (hasUploadedActivation(App.getApp())) {
            return
        }

        // The persisted check runs on the caller's thread, and the in-memory check runs inside the
        // task.
        Au.io(Runnable {
            if (hasUpload) {
                return@Runnable
            }
            hasUpload = true
            try {
                val result = HttpUtil.post(Network.okHttpClient, Constant.ACTIVATION_URL, generateJson(), null)
                val resultJson = JSONObject(result)
                // A missing or non-integer code becomes -1 and counts as a failure.
                val code = resultJson.optInt("code", -1)

                if (code == 0) {
                    updateUploadActivation(App.getApp(), true)
                }
            } catch (ignored: Exception) {
            }
        })
    }

    fun clickAds(url: String, pid: String, packageName: String?) {
        Au.io(Runnable {
            try {
                // The response is discarded and any exception is swallowed.
                HttpUtil.get(Network.okHttpClient, generateUrl(url, pid, packageName), null)
            } catch (ignored: Exception) { }
        })
    }

    fun hasUploadedActivation(context: Context): Boolean {
        return SharedPrefUtils.getBooleanWithDefault(context, KEY, false)
    }

    fun logout() {
        hasUpload = false
    }

    fun updateUploadActivation(context: Context, value: Boolean) {
        SharedPrefUtils.saveData(context, KEY, value)
    }


    /**
     * Retries the whole upload after a fixed 5000 ms delay.
     */
    fun uploadActivationDelay() {
        Au.postDelayed(App.getApp(), Runnable { uploadActivation() }, 5000L)
    }
}
