/*
 * Stores the chosen mode as an int in the ordinary preferences. Any value other than PRO_MODE,
 * including the 0 of an unset key, counts as basic mode. The profile checks ask the system rather
 * than the stored mode, so the two can disagree.
 */
package com.hello.sandbox.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.UserManager
import top.drararen.blackboxa.app.App

/**
 * The app runs in basic mode (1, apps in the sandbox) or pro mode (2, apps in a work profile).
 */
object WorkModeUtil {
    private const val KEY_WORK_MODE = "key_work_mode"
    const val BASE_MODE = 1
    const val PRO_MODE = 2

    @JvmStatic
    fun saveWorkMode(context: Context, mode: Int) = SharedPrefUtils.saveData(context, KEY_WORK_MODE, mode)

    @JvmStatic
    fun isProMode(context: Context) = SharedPrefUtils.getIntData(context, KEY_WORK_MODE) == PRO_MODE

    @JvmStatic
    fun isBaseMode(context: Context) = !isProMode(context)

    /** Whether the work profile of pro mode exists on this device. */
    @JvmStatic
    fun isWorkModeAdded(context: Context): Boolean {
        val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
        // The calling user is itself in this list, so a size above 1 means another profile exists.
        return userManager.userProfiles.size > 1
    }

    /** Whether this device can make a work profile at all. */
    @JvmStatic
    fun canOpenProMode(): Boolean =
        App.appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_MANAGED_USERS)
}
