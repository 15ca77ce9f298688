@file:JvmName("PrivacyFileInfoKt")

package com.hello.sandbox.ui.file.db

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

fun getFileSuffixByFileName(filePath: String): String {
    // Without a dot, lastIndexOf gives -1, so the whole name is returned: "README" becomes
    // "readme".
    return filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length)
        .lowercase(Locale.CHINA)
}

fun Long.getFormatFileDate(): String = simpleDateFormat.format(Date(this))
