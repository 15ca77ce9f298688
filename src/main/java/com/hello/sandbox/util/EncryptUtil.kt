/*
 * Hashes with SHA-256 and prints each of the 32 bytes as two hex digits. "%02x" keeps leading
 * zeros and prints a negative byte as two digits, so 10 gives "0a" and -1 gives "ff".
 */
package com.hello.sandbox.util

import java.security.MessageDigest

object EncryptUtil {
    /** SHA-256 of the UTF-8 bytes, as 64 lowercase hex digits: the request signature. */
    @JvmStatic
    fun getSHA256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
