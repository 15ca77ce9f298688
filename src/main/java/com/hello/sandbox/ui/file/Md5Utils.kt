/*
 * Adds String.md5(), which hashes the string's UTF-8 bytes with MD5 and writes the 16-byte digest
 * as 32 lower-case hex characters.
 */
package com.hello.sandbox.ui.file

import java.nio.charset.Charset
import java.security.MessageDigest

private val hexDigits = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
    'a', 'b', 'c', 'd', 'e', 'f'
)

private fun byteArrayToHex(ba: ByteArray): String {
    val result = CharArray(ba.size * 2)
    var j = 0
    for (b in ba) {
        // The mask removes sign extension from the byte. For example, byte -1 becomes int
        // 0xFFFFFFFF, ushr 4 then and 0xf gives 15, so 'f' is written, and the low nibble is also
        // 15, which gives "ff".
        result[j++] = hexDigits[b.toInt().ushr(4) and 0xf]
        result[j++] = hexDigits[b.toInt() and 0xf]
    }
    return String(result)
}

fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5")
    digest.update(toByteArray(Charset.forName("utf-8")))
    return byteArrayToHex(digest.digest())
}
