/*
 * Puts text on the system clipboard as plain text with no label, replacing whatever was there.
 */
package com.hello.sandbox.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import top.drararen.blackboxa.app.App

object ClipboardUtil {
    @JvmStatic
    fun copy(text: String) {
        val clipboard = App.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
