/*
 * Reads a package's crash count from a dedicated preferences file keyed by package name. A package
 * with no entry reads as 0.
 */
package com.hello.sandbox.util

import android.content.Context
import top.drararen.blackboxa.app.App

/** How often each app of the space has crashed, as the sandbox records it. */
object AppCrashCountRecord {
    private const val PREFS = "app_crash_count"

    @JvmStatic
    fun readCrashCount(packageName: String): Int =
        App.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(packageName, 0)
}
