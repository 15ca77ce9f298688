/*
 * Checks a path before use. null, empty and blank text fail at once, and an existing directory
 * fails too, because only a regular file counts.
 */
package util

import java.io.File

object FileUtils {
    /** Whether the text names a file that exists. */
    @JvmStatic
    fun isValidPath(path: String?): Boolean = !path.isNullOrBlank() && File(path).isFile
}
