/*
 * Keeps one preference per prompt in the ordinary file, so clearing that file brings the prompts
 * back. Three kinds of rule are used: a counter capped at 3, a day stamp, and one-shot flags. Most
 * checks record as they answer, so call them only when the prompt will really show. The
 * notification check tests the permission first, so while notifications are enabled its flag is
 * not used up.
 */
package com.hello.sandbox.util

import android.app.Activity
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Remembers which guides and popups the user has already seen, so each shows only as often as it
 * should.
 */
object GuideFirstShowUtil {
    private const val KEY_COMMON_PROBLEM_COUNT = "key_common_problem_popup_count"
    private const val KEY_FREE_AD_POPUP_DAY = "key_free_ad_popup_day"
    private const val KEY_PRO_MODE_SUPPORT = "key_pro_mode_support_popup_shown"
    private const val KEY_DRAW_OVERLAYS = "key_draw_overlays_popup_shown"
    private const val KEY_ARM32_NOTIFIED = "key_add_arm32_app_notified"
    private const val KEY_NOTIFICATION_ASKED = "key_notification_permission_asked"
    private const val COMMON_PROBLEM_MAX = 3

    /**
     * This must be called each time the popup is shown, since canShowCommonProblemPopup does not
     * count.
     */
    @JvmStatic
    fun recordCommonProblemPopupShowCount(context: Context) = SharedPrefUtils.saveData(
        context, KEY_COMMON_PROBLEM_COUNT, SharedPrefUtils.getIntData(context, KEY_COMMON_PROBLEM_COUNT) + 1
    )

    /**
     * Counts 0, 1 and 2 pass. After three recorded showings the count is 3, no longer below
     * COMMON_PROBLEM_MAX, so the answer is false.
     */
    @JvmStatic
    fun canShowCommonProblemPopup(context: Context) =
        SharedPrefUtils.getIntData(context, KEY_COMMON_PROBLEM_COUNT) < COMMON_PROBLEM_MAX

    /** At most once a day: the first call of a day answers true and records the day. */
    @JvmStatic
    fun canShowCommonFreeAdPopup(context: Context): Boolean {
        val last = SharedPrefUtils.getLongData(context, KEY_FREE_AD_POPUP_DAY)
        val now = System.currentTimeMillis()
        // A stored 0 means never shown. Any other stamp is compared with now by
        // TimeHelper.isSameDay.
        if (last != 0L && TimeHelper.isSameDay(last, now)) return false
        // The check itself records today, so a caller that then skips the popup still uses up the
        // day.
        SharedPrefUtils.saveData(context, KEY_FREE_AD_POPUP_DAY, now)
        return true
    }

    /**
     * Unlike firstTime, this check records nothing. saveShowProModeSupportPopupGuide must be
     * called to stop it.
     */
    @JvmStatic
    fun canShowProModeSupportPopupGuide(context: Context) =
        !SharedPrefUtils.getBooleanWithDefault(context, KEY_PRO_MODE_SUPPORT, false)

    @JvmStatic
    fun saveShowProModeSupportPopupGuide(context: Context) =
        SharedPrefUtils.saveData(context, KEY_PRO_MODE_SUPPORT, true)

    /** The key under which the first launch of a sandbox app is remembered. */
    @JvmStatic
    fun getLaunchAppkey(packageName: String) = "key_launch_app_$packageName"

    @JvmStatic
    fun needShowDrawOverlaysPopup(context: Context) = firstTime(context, KEY_DRAW_OVERLAYS)

    @JvmStatic
    fun notifyMessageAddArm32App(activity: Activity) = firstTime(activity, KEY_ARM32_NOTIFIED)

    /** Asks once, and only while the app may not post notifications. */
    @JvmStatic
    fun notificationPermissionsRequest(activity: Activity) =
        !NotificationManagerCompat.from(activity).areNotificationsEnabled() && firstTime(activity, KEY_NOTIFICATION_ASKED)

    /**
     * Answers true once per key: the first call stores true, and later calls read it and return
     * false.
     */
    private fun firstTime(context: Context, key: String): Boolean {
        if (SharedPrefUtils.getBooleanWithDefault(context, key, false)) return false
        SharedPrefUtils.saveData(context, key, true)
        return true
    }
}
