/*
 * Fetches a yes/no ad switch on a background thread and stores it in LocalAppConfig. fetchAdSwitch
 * starts a thread that posts a signed RequestInfo to Constant.AD_SHOW. The success callback passes
 * the raw body to convertResultForAdSwitch, which parses it and saves the flag. A separate pair of
 * helpers keeps a per-day counter in shared preferences.
 */
package com.hello.sandbox.ad

import android.text.TextUtils
import com.hello.sandbox.Constant
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.EnvUtil
import com.hello.sandbox.util.LocalAppConfig
import com.hello.sandbox.util.Log
import com.hello.sandbox.util.Network
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.TimeHelper
import top.drararen.blackboxa.app.App

object AdSwitchHelper {

    /**
     * Null or empty bodies are ignored, and a parse error leaves the stored switch as it was.
     */
    private fun convertResultForAdSwitch(result: String?) {
        if (TextUtils.isEmpty(result)) {
            return
        }
        try {
            Log.d("AdSwitchHelper", "update ad switch $result")
            val adSwitch = GsonUtils.fromJson(result, AdSwitch::class.java)
            if (adSwitch != null && adSwitch.meta.code == 200) {
                // Only the exact string "yes" turns the switch on; null or any other text stores
                // false, and a meta code other than 200 saves nothing.
                val switch = "yes" == adSwitch.data
                // 测试环境不允许修改
                if (!EnvUtil.isStaging()) {
                    LocalAppConfig.saveAdSwitch(
                        App.context,
                        switch
                    )
                }
                Log.d("AdSwitchHelper", "update ad switch $switch")
            }
        } catch (e: Exception) {
        }
    }

    private fun fetchAdSwitchInner() {
        // The timestamp is in seconds, and the same value goes into both the request and the
        // signature.
        val timestamp = System.currentTimeMillis() / 1000
        Log.d("AdSwitchHelper", "fetchAd url ${Constant.AD_SHOW}")
        HttpUtil.postWithCallback(
            Network.okHttpClient, Constant.AD_SHOW,
            RequestInfo(
                UserManager.getInstance().guestId,
                Constant.APP_ID,
                timestamp,
                generateSign(UserManager.getInstance().guestId,timestamp)
            ), null,
            {
                convertResultForAdSwitch(it)
            },
            {
            })
    }

    /**
     * SHA-256 over app id, secret, guest id and timestamp, concatenated in that order.
     */
    private fun generateSign(guestId: String, timestamp: Long): String {
        return EncryptUtil.getSHA256(Constant.APP_ID + Constant.APP_SECRET + guestId + timestamp)
    }

    private const val KEY_AD_SWITCH_DATE = "key_ad_switch_date"
    private const val KEY_AD_SWITCH_COUNT = "key_ad_switch_count"

    /**
     * A missing date (0) or a date on another day reads as 0, so the count restarts each day.
     */
    private fun readAdSwitchFetchCount(): Int {
        val date = SharedPrefUtils.getLongData(App.context, KEY_AD_SWITCH_DATE)
        if (date == 0L) {
            return 0
        }
        val now = System.currentTimeMillis()
        return if (!TimeHelper.isSameDay(now, date)) {
            0
        } else SharedPrefUtils.getIntData(App.context, KEY_AD_SWITCH_COUNT)
    }

    /**
     * Example: a count of 2 saved yesterday reads as 0, so this saves 1 and the current time.
     */
    private fun saveAdSwitchFetchCount() {
        val count: Int = readAdSwitchFetchCount()
        SharedPrefUtils.saveData(App.context, KEY_AD_SWITCH_COUNT, count + 1)
        SharedPrefUtils.saveData(App.context, KEY_AD_SWITCH_DATE, System.currentTimeMillis())
    }

    fun fetchAdSwitch() {
        // Does nothing unless Util.currentUserId() returns 0.
        if (Util.currentUserId() != 0) {
            return
        }
        Thread { fetchAdSwitchInner() }.start()
    }
}
