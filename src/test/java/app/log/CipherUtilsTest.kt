/*
 * Checks two CipherUtils routines. The first is text encryption under a hex key, which must
 * round-trip, give a different ciphertext on each call and return an empty string when the key is
 * bad. The second reads a payload out of an APK's signing block. That test builds the whole file
 * byte by byte as a minimal ZIP tail: the signing block, followed directly by the 22-byte
 * end-of-central-directory record that points back at it.
 */
package app.log

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ad SDK's data cipher and its APK channel reader. */
@RunWith(RobolectricTestRunner::class)
class CipherUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aTextEncryptedWithAKeyDecryptsWithItAndNotWithAShortKey() {
        val key = "00112233445566778899aabbccddeeff"
        val encrypted = CipherUtils.encryptText("秘密 message", key)
        assertNotEquals("秘密 message", encrypted)
        assertNotEquals("a new IV each time", encrypted, CipherUtils.encryptText("秘密 message", key))

        assertEquals("秘密 message", CipherUtils.decryptText(encrypted, key))
        // A 16-hex-digit key, half the length used to encrypt, does not throw: decryptText reports
        // the failure as an empty string, and encryptText does the same for an 8-digit key.
        assertEquals("", CipherUtils.decryptText(encrypted, "0011223344556677"))
        assertEquals("", CipherUtils.encryptText("secret", "00112233"))
    }

    @Test
    fun theChannelIsReadFromTheApkSigningBlock() {
        val payload = "huawei".toByteArray()
        // Each pair starts with an 8-byte little-endian length that covers its 4-byte ID plus its
        // value. The first length is therefore 4 + 6 = 10 and the second is 4 + 4 = 8; the reader
        // must pick out the pair that holds the text payload.
        val pairs = ByteBuffer.allocate(12 + payload.size + 12 + 4).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(4L + payload.size).putInt(0x71777777).put(payload)
            .putLong(8L).putInt(0x7109871a).putInt(42)
        // The block size counts the pairs plus the trailing 8-byte size copy and 16-byte magic,
        // but not the leading size field. pairs.capacity() is 12 + 6 + 12 + 4 = 34, so the size is
        // 58, written both before and after the pairs.
        val blockSize = pairs.capacity() + 24L
        val apk = ByteBuffer.allocate(8 + pairs.capacity() + 24 + 22).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(blockSize).put(pairs.array()).putLong(blockSize).put("APK Sig Block 42".toByteArray())
        // The signing block ends exactly where the end record says the central directory starts,
        // as the APK layout requires. The central directory here is empty, so the end record
        // itself sits at that offset.
        val centralDirectory = apk.position()
        apk.putInt(0x06054b50).putInt(0).putShort(0).putShort(0).putInt(0).putInt(centralDirectory).putShort(0)
        val file = File(folder.root, "app.apk").apply { writeBytes(apk.array()) }

        assertEquals("huawei", CipherUtils.readSigningBlockPayload(file))
        // A file with no end record gives null rather than an exception.
        assertNull(CipherUtils.readSigningBlockPayload(File(folder.root, "plain.txt").apply { writeText("no zip here") }))
    }
}
