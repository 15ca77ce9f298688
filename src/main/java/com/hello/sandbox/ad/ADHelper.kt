/*
 * Decides whether an ad may show by combining several checks: the server switch, a version filter
 * per channel, a no-ad period after install, rules per slot from the saved config, today's
 * reward-video count and VIP status. The config is the JSON saved by saveAdEnableConfigs and read
 * back on every check. A check made before any save sees null, and each rule then falls back to a
 * default or lets the slot show. Reward-video counts are stored with the time of their last write,
 * so on a new day they read as zero. saveAdShowTime feeds the gap rule that adSlotEnable applies
 * per tag.
 */
package com.hello.sandbox.ad

import android.app.Activity
import android.view.View
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.ui.home.ConfigInfo
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.LocalAppConfig
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.TimeHelper
import top.drararen.blackboxa.app.App
import vip.VipUsers

/**
 * Whether an ad may show, from the server's switch, the channel, the saved remote config, the
 * user's age and the day's reward videos.
 */
object ADHelper {
    private const val KEY_AD_CONFIG = "key_ad_enable_configs"
    private const val KEY_AD_SHOW_TIME = "key_ad_show_time_"
    private const val KEY_REWARD_COUNT = "key_look_reward_view_count"
    private const val KEY_REWARD_DAY = "key_look_reward_view_day"
    private const val REWARD_VIEWS_FOR_A_FREE_DAY = 3
    private const val DEFAULT_FEED_AD_GAP = 10

    /**
     * Parses the stored JSON on every call. GsonUtils.fromJson gives null when nothing was saved
     * or the text cannot be read.
     */
    private fun config(): ConfigInfo? =
        GsonUtils.fromJson(SharedPrefUtils.getStableStringData(App.appContext, KEY_AD_CONFIG), ConfigInfo::class.java)

    /** Keeps the ad part of the server's config for the rules below. */
    @JvmStatic
    fun saveAdEnableConfigs(configInfo: ConfigInfo) =
        SharedPrefUtils.saveStableData(App.appContext, KEY_AD_CONFIG, GsonUtils.toJson(configInfo))

    /** The server's ad switch, as AdSwitchHelper last stored it. */
    @JvmStatic
    fun serverADSwitch() = LocalAppConfig.canShowAD(App.appContext)

    /** Huawei and vivo builds show ads only where the config turns them on for this version. */
    @JvmStatic
    fun enableAdForChannel(): Boolean {
        val config = config()
        // A failed package lookup gives a null version instead of throwing, so the channel check
        // still runs.
        val version = runCatching {
            App.appContext.packageManager.getPackageInfo(App.appContext.packageName, 0).versionName
        }.getOrNull()
        return when {
            // With no saved config these two channels show no ads; every other channel shows them
            // whatever the config says.
            ChannelHelper.isHuaWei() -> config != null && config.huaweiAdEnable && version !in config.huaweiAdEnableExcludeVersions
            ChannelHelper.isVivo() -> config != null && config.vivoAdEnable && version !in config.vivoAdEnableExcludeVersions
            else -> true
        }
    }

    /**
     * If the package lookup fails this gives 0, so the app counts as just installed.
     */
    private fun millisSinceInstall(): Long = runCatching {
        System.currentTimeMillis() -
            App.appContext.packageManager.getPackageInfo(App.appContext.packageName, 0).firstInstallTime
    }.getOrDefault(0L)

    /**
     * Whole hours, rounded down: 5,399,999 ms gives 1.
     */
    private fun hoursSinceInstall(): Int = (millisSinceInstall() / 3_600_000L).toInt()

    /** A new user sees no ads for the config's no_ad_time hours after installing. */
    @JvmStatic
    fun adEnableForNewUser(): Boolean {
        // Without a saved config it uses a default ConfigInfo's noAdTime. For example, noAdTime 24
        // needs 86,400,000 ms since install.
        val noAdHours = config()?.noAdTime ?: ConfigInfo().noAdTime
        return millisSinceInstall() >= noAdHours * 3_600_000L
    }

    /**
     * A slot shows unless the config blocks its id, or its tag's rule (AdSlotConfig.enable: hours
     * since install, channel and the gap since it last showed) says no. A tag without a rule shows.
     */
    @JvmStatic
    fun adSlotEnable(slotId: String, tag: String): Boolean {
        // With no saved config, every slot shows.
        val config = config() ?: return true
        if (slotId in config.invalidAdSlot) return false
        // Rules are keyed by tag, not by slot id, so slots that share a tag share one rule and one
        // last-show time.
        val slot = config.adSlotConfig?.get(tag) ?: return true
        // This is the time saveAdShowTime last stamped for this tag.
        val lastShow = SharedPrefUtils.getLongData(App.appContext, KEY_AD_SHOW_TIME + tag)
        return slot.enable(lastShow, hoursSinceInstall(), ChannelHelper.getChannel())
    }

    /** All of the rules, for a VIP never, and never on a day with three reward videos watched. */
    @JvmStatic
    fun adEnabled(slotId: String, tag: String): Boolean =
        serverADSwitch() && enableAdForChannel() && adEnableForNewUser() && adSlotEnable(slotId, tag) &&
            readLookRewardViewCount() < REWARD_VIEWS_FOR_A_FREE_DAY &&
            !VipUsers.isVipUser(UserManager.instance.guestId)

    /**
     * Stamps the tag's last-show time, which adSlotEnable hands to the tag's rule as the start of
     * its gap.
     */
    @JvmStatic
    fun saveAdShowTime(slotId: String, tag: String) =
        SharedPrefUtils.saveData(App.appContext, KEY_AD_SHOW_TIME + tag, System.currentTimeMillis())

    /** Reward videos watched today; a new day starts again at 0. */
    @JvmStatic
    fun readLookRewardViewCount(): Int {
        // The day is stored as the millis of the last write; 0 means it was never written.
        val day = SharedPrefUtils.getLongData(App.appContext, KEY_REWARD_DAY)
        // So a count of 2 written yesterday reads as 0 today.
        if (day == 0L || !TimeHelper.isSameDay(day, System.currentTimeMillis())) return 0
        return SharedPrefUtils.getIntData(App.appContext, KEY_REWARD_COUNT)
    }

    /** Adds [views] to today's count, at most up to the three that free the day of ads. */
    @JvmStatic
    fun saveLookRewardViewCount(views: Int) =
        setLookRewardViewCount(minOf(readLookRewardViewCount() + views, REWARD_VIEWS_FOR_A_FREE_DAY))

    /**
     * Also stamps the current time, which is what lets readLookRewardViewCount accept the count
     * today.
     */
    @JvmStatic
    fun setLookRewardViewCount(count: Int) {
        SharedPrefUtils.saveData(App.appContext, KEY_REWARD_COUNT, count)
        SharedPrefUtils.saveData(App.appContext, KEY_REWARD_DAY, System.currentTimeMillis())
    }

    /**
     * A missing, zero or negative gap in the config falls back to 10.
     */
    @JvmStatic
    fun feedAdGap(): Int = config()?.feedAadGapCount?.takeIf { it > 0 } ?: DEFAULT_FEED_AD_GAP

    /**
     * The grid feed uses the same fallback, but reads its own config field.
     */
    @JvmStatic
    fun feedGridAdGap(): Int = config()?.feedGidAadGapCount?.takeIf { it > 0 } ?: DEFAULT_FEED_AD_GAP

    /** Full screen: hides the status and navigation bars until the user swipes them back. */
    @JvmStatic
    fun hideSystemUI(activity: Activity) {
        // STICKY lets a swipe show the bars for a moment without clearing these flags, so they
        // hide again on their own. The LAYOUT flags keep the content at full size, so it does not
        // jump when the bars return.
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}
