/*
 * Upgrade details read from a response, with helpers that read settings from the optional extra
 * map.
 */
package com.hello.sandbox.ui.upgrade

import androidx.annotation.Keep

@Keep
data class UpgradeInfo(
    var url: String?,
    var toast: String?,
    var newVersion: String?,
    var newVersionCode: Long,

    /**
     * Additional key/value settings, e.g. "force_update_version_code".
     */
    var extra: Map<String, String>?
) {
    /**
     * Returns an empty string, never null, when the map or the key is missing.
     */
    private fun readExtra(key: String): String {
        return extra?.get(key) ?: ""

    }

    /**
     * Returns -1 when the key is missing or not an integer: "" or "abc" both give -1, while "12"
     * gives 12.
     */
    fun forceUpdateVersionCode(): Int {
        val forceUpdateVersionCode = readExtra("force_update_version_code")
        return try {
            forceUpdateVersionCode.toInt()
        } catch (e: Throwable) {
            -1
        }
    }

    fun downloadUrl(): String? {
        return url
    }
}
