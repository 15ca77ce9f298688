/*
 * Reads the lock password's key. Any non-empty value counts as set, and a missing key reads as
 * null, which gives false.
 */
package com.hello.sandbox.user

import com.hello.sandbox.util.SharedPrefUtils
import top.drararen.blackboxa.app.App

object UserUtils {
    /** Whether the app lock has a password, which the lock screen then asks for. */
    @JvmStatic
    fun hasSetPassword() = !SharedPrefUtils.getStringData(App.appContext, "setting_password").isNullOrEmpty()
}
