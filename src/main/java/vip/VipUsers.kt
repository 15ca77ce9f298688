/*
 * Answers user and feature checks. VIP status is loaded on the first qualifying call from a remote
 * config JSON array into a map of end times. Two feature flags come from stored preferences.
 */
package vip

import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.SharedPrefUtils
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import org.json.JSONArray
import top.drararen.blackboxa.app.App

object VipUsers {
    private val vipEndTimes: MutableMap<String, Long> = mutableMapOf()
    private var needsVipLoad = true

    /**
     * Synchronized so the one-time load and the map reads don't overlap.
     */
    @Synchronized
    fun isVipUser(uuid: String?): Boolean {
        if (uuid.isNullOrEmpty() || "00000000-0000-0000-0000-000000000000" == uuid) return false
        if (needsVipLoad) {
            val config = AGConnectConfig.getInstance()
            val vipUsers = config.getValueAsString("sand_box_vip_users")
            vipEndTimes.clear()
            // Unparsable config returns false with the map already cleared and needsVipLoad still
            // true, so the next call retries the load.
            val array = runCatching {
                JSONArray(vipUsers)
            }.getOrNull() ?: return false
            for (i in 0 until array.length()) {
                val vipUser = array.getJSONObject(i)
                // Missing fields map to an empty key or an end time of 0. A repeated uuid keeps
                // the later entry.
                vipEndTimes[vipUser.optString("user_uuid")] = vipUser.optLong("vip_end_time")
            }
            needsVipLoad = false
        }
        // End times are stored in seconds.
        val vipEnd = vipEndTimes.getOrDefault(uuid, 0L)
        // An end time of 1000 against 999500 ms, which divides to 999 seconds, returns true.
        return vipEnd > System.currentTimeMillis() / 1000
    }

    fun isFeedAdEnabled(): Boolean {
        val ctx = App.getContext()
        return SharedPrefUtils.getStableBooleanDataWithDefault(ctx, "use_feed_ad", true)
    }

    @JvmStatic
    fun canShowDualApp(): Boolean {
        // Other channels always allow dual apps. The vivo channel reads a stored flag that
        // defaults to false.
        if (ChannelHelper.isVivo()) {
            val context = App.getContext()
            return SharedPrefUtils.getStableBooleanDataWithDefault(context, "vivo_can_show_dual_app", false)
        } else {
            return true
        }
    }
}
