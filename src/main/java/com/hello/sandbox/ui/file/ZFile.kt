/*
 * Gives the app-wide file locations: the privacy folder, falling back to an internal directory
 * when external storage is unavailable, and the data root.
 */
package com.hello.sandbox.ui.file

import top.drararen.blackboxa.app.App
import java.io.File

// 隐私空间  目录路径
fun privacyFolder(): File {
    return App.context().getExternalFilesDir("privacy") ?: App.context().getDir("privacy", 0)
}

fun dataRoot(): File {
    return App.context().getDir("mihe_data", 0)
}

const val PRIVACY_SUFFIX = "-privacy-suffix" // 隐私文件后缀
