/*
 * Uses a ROM-specific permission editor intent when RomUtil recognises the ROM, else the system
 * app details page, and starts it for a result. If the ROM page fails to start, it retries with
 * the details page under the same request code.
 */
package com.hello.sandbox.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.hello.sandbox.utils.RomUtil

/** Opens the ROM's permission page of this app, where the background pop-up switch is. */
object SystemAlertWindow {
    @JvmStatic
    fun start(activity: Activity, requestCode: Int) {
        val romPage = when {
            RomUtil.isXiaomi() -> Intent("miui.intent.action.APP_PERM_EDITOR")
                .putExtra("extra_pkgname", activity.packageName)
            RomUtil.isVivo() -> Intent("permission.intent.action.softPermissionDetail")
                .putExtra("packagename", activity.packageName)
            else -> null
        }
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        runCatching { activity.startActivityForResult(romPage ?: details, requestCode) }
            .onFailure { activity.startActivityForResult(details, requestCode) }
    }
}
