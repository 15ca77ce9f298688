/*
 * Reads this app's version name and version code from the package manager on every call.
 */
package com.hello.sandbox.common.util

import android.content.Context

/** This app's own version, from its package info. */
object PackageUtil {
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun getVersionCode(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
}
