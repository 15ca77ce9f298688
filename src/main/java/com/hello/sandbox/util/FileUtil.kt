/*
 * Reads a whole asset as UTF-8 text. A missing asset and an empty one both give "".
 */
package com.hello.sandbox.util

import android.content.Context

object FileUtil {
    /** The text of an asset file, or "" when it cannot be read. */
    @JvmStatic
    fun loadJsonFromAssetFile(context: Context, path: String): String =
        runCatching { context.assets.open(path).bufferedReader().use { it.readText() } }.getOrDefault("")
}
