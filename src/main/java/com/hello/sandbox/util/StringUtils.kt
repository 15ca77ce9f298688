/*
 * Builds the 27 section headers once: the 26 capital letters, then "#" last.
 */
package com.hello.sandbox.util

object StringUtils {
    /** The section letters of the app list: A to Z, then "#" for names that start otherwise. */
    @JvmField
    val ALL_LETTERS: Array<String> = (('A'..'Z').map { it.toString() } + "#").toTypedArray()
}
