/*
 * Reads the CHANNEL meta-data from the manifest on every call. It falls back to "official" when
 * the value is missing, unreadable or not a string, and the is-methods compare it with fixed
 * names.
 */
package com.hello.sandbox.util

import android.content.pm.PackageManager
import top.drararen.blackboxa.app.App

/** The store channel this build was made for: the manifest's meta-data "CHANNEL". */
object ChannelHelper {
    @JvmStatic
    fun getChannel(): String = runCatching {
        val info = App.appContext.packageManager
            .getApplicationInfo(App.appContext.packageName, PackageManager.GET_META_DATA)
        info.metaData?.getString("CHANNEL")
    }.getOrNull() ?: "official"

    @JvmStatic fun isXiaomi() = getChannel() == "xiaomi"
    @JvmStatic fun isOppo() = getChannel() == "oppo"
    @JvmStatic fun isVivo() = getChannel() == "vivo"
    @JvmStatic fun isHuaWei() = getChannel() == "huawei"
}
