/*
 * Encrypts and decrypts with AES/CBC/PKCS5Padding in two forms: a text form where the hex IV is
 * spliced into fixed slices of the hex ciphertext, and a byte form where the 16-byte IV is placed
 * in front of the ciphertext. The text path runs encryptText → encryptWithKeyBytes → aesEncrypt,
 * and back through decryptText → decryptWithKeyBytes → aesDecrypt. Each step logs bad input or
 * cipher errors through CbcLogger and returns an empty string or array rather than throwing. The
 * same singleton also wraps TTAdSdk mediation calls, reads a payload from an APK signing block,
 * measures screen and status bar sizes, and acts as an error mapper, set factory and call task.
 * Its mutable state is debugEnabled and the status bar height cached in StatusBarHelper.
 */
package app.log

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.WindowManager
import apk.ZipChannelReader
import codec.HexUtils
import collections.SetFactory
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder
import com.flyjingfish.openimagelib.utils.StatusBarHelper
import device.DeviceFlags
import functions.ErrorMapper
import logging.CbcLogger
import rx.plugins.RxJavaPlugins
import security.RandomBytes
import state.StateHolder
import symbols.Symbol
import tasks.CallTask
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.Objects
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.reflect.KClass

/**
 * AES-CBC (PKCS5Padding) helpers working with hex-encoded keys and payloads,
 * plus assorted ad SDK, reflection and device utilities.
 */
object CipherUtils : ErrorMapper, SetFactory, CallTask {
    /**
     * Gates logDebug; while it is false, logDebug writes nothing.
     */
    var debugEnabled = false

    val NULL_SYMBOL = Symbol("NULL", 1)

    val UNINITIALIZED_SYMBOL = Symbol("UNINITIALIZED", 1)

    /**
     * One StateHolder instance shared by every user of this object.
     */
    val stateHolder = StateHolder()

    /**
     * Prefixes each message with the calling thread's name, so that interleaved log lines from
     * several threads can be told apart.
     */
    @JvmStatic
    fun logDebug(message: String) { if (debugEnabled) Log.i("GDT_ADN", "Thread name is：${Thread.currentThread().name}\nContent is：$message") }

    /**
     * True only when a mediation manager exists and mtool(1001, null) returns a Boolean true. A
     * missing manager, a null result or any non-Boolean result gives false.
     */
    val isMediationFlagSet: Boolean
        get() {
            val iMediationManager = TTAdSdk.getMediationManager()
            return if (iMediationManager != null) {
                (iMediationManager.mtool(1001, null) as? Boolean)?.takeIf { it } ?: false
            } else {
                false
            }
        }

    /**
     * Packs both strings under keys 1001 and 1002 into one value set and passes it to mtool(1002).
     * Returns false when the SDK has no mediation manager or the reply is not a Boolean.
     */
    fun sendMediationFlag(int1: String, int2: String): Boolean {
        MediationValueSetBuilder.create().apply {
            add(1001, int1)
            add(1002, int2)
            return TTAdSdk.getMediationManager()?.mtool(1002, build()) as? Boolean ?: false
        }
    }

    /**
     * Returns the ad manager's SDK version only when a mediation manager is present; without one
     * it returns an empty string.
     */
    val sdkVersion: String
        get() {
            val iMediationManager = TTAdSdk.getMediationManager()
            if (iMediationManager != null) {
                iMediationManager.mtool(1004, null) as String?
                return TTAdSdk.getAdManager().sdkVersion
            }
            return ""
        }

    /**
     * Follows the same pattern as sendMediationFlag, except that the second string goes under key
     * 1003 and the call is mtool(1003).
     */
    fun sendMediationValue(int1: String, int2: String): Boolean {
        MediationValueSetBuilder.create().apply {
            add(1001, int1)
            add(1003, int2)
            return TTAdSdk.getMediationManager()?.mtool(1003, build()) as? Boolean ?: false
        }
    }

    /**
     * An absent mediation manager gives an empty string. A present manager can still give null if
     * mtool(1005) returns nothing.
     */
    fun getMediationString(): String? {
        val iMediationManager = TTAdSdk.getMediationManager() ?: return ""
        return iMediationManager.mtool(1005, null) as String?
    }

    /**
     * Returns the element unchanged so it can be used inline; a null element throws
     * NullPointerException naming the index.
     */
    fun checkElementNotNull(element: Any?, index: Int): Any {
        if (element == null) {
            throw NullPointerException("at index $index")
        }
        return element
    }

    /**
     * The key is hex text, so it needs at least 32 hex characters to reach the 16-byte minimum. A
     * shorter or empty key, or empty input, is logged and returns an empty string.
     */
    fun decryptText(encrypted: String, plainKey: String): String {
        if (encrypted.isEmpty()) { CbcLogger.log("CBC", "decrypt 1 content is null"); return "" }
        if (plainKey.isEmpty()) { CbcLogger.log("CBC", "decrypt 1 key is null"); return "" }
        val keyBytes = HexUtils.decode(plainKey)
        if (keyBytes.size < 16) { CbcLogger.log("CBC", "decrypt 1 key error: 1 key length less than 16 bytes."); return "" }
        return decryptWithKeyBytes(encrypted, keyBytes)
    }

    /**
     * Undoes the splice made by encryptWithKeyBytes, then decrypts. Input shorter than 48
     * characters makes the substring calls throw, which leaves the IV empty and returns an empty
     * string. Every failure ends as an empty string, so an empty result is the only failure
     * signal.
     */
    fun decryptWithKeyBytes(encrypted: String, key: ByteArray?): String {
        var cbcKeyHex = ""
        var encryptWord = ""
        var cbcBase64 = ""
        if (encrypted.isEmpty()) { CbcLogger.log("CBC", "decrypt 2 content is null"); return "" }
        if (key == null) { CbcLogger.log("CBC", "decrypt 2 key is null"); return "" }
        if (key.size < 16) { CbcLogger.log("CBC", "decrypt 2 key error: 2 key length less than 16 bytes."); return "" }
        if (encrypted.isNotEmpty()) {
            // Hex characters 6–12, 16–26 and 32–48 give 6 + 10 + 16 = 32 hex characters, which
            // decode to exactly 16 IV bytes.
            try { cbcKeyHex = encrypted.substring(6, 12) + encrypted.substring(16, 26) + encrypted.substring(32, 48) }
            catch (e: Exception) { CbcLogger.log("CBC", "getIv exception : ${e.message}") }
        }
        if (encrypted.isNotEmpty()) {
            // The rest (characters 0–6, 12–16 and 26–32, plus everything from 48 on) is joined in
            // order to rebuild the ciphertext hex. Example: a 96-character input leaves 64 hex
            // characters, which is 32 bytes.
            try { encryptWord = encrypted.substring(0, 6) + encrypted.substring(12, 16) + encrypted.substring(26, 32) + encrypted.substring(48) }
            catch (e: Exception) { CbcLogger.log("CBC", "get encryptword exception : ${e.message}") }
        }
        if (cbcKeyHex.isEmpty()) { CbcLogger.log("CBC", "decrypt 2 iv is null"); return "" }
        if (encryptWord.isEmpty()) { CbcLogger.log("CBC", "decrypt 2 encrypt content is null"); return "" }
        val ivBytes = HexUtils.decode(cbcKeyHex)
        if (encryptWord.isEmpty()) { CbcLogger.log("CBC", "decrypt 4 content is null") }
        else if (key.size < 16) { CbcLogger.log("CBC", "decrypt 4 key error: 4 key length less than 16 bytes.") }
        else if (ivBytes.size < 16) { CbcLogger.log("CBC", "decrypt 4 iv error: 4 iv length less than 16 bytes.") }
        else {
            // The decrypted bytes are read as UTF-8; an empty array from aesDecrypt becomes an
            // empty string here.
            try { cbcBase64 = String(aesDecrypt(HexUtils.decode(encryptWord), key, ivBytes), Charsets.UTF_8) }
            catch (e: UnsupportedEncodingException) { CbcLogger.log("CBC", " cbc decrypt data error${e.message}") }
        }
        return cbcBase64
    }

    /**
     * Keys of 16 bytes or more pass these checks, but the JCE AES cipher accepts only 16-, 24- or
     * 32-byte keys. Any other length, such as 20 bytes, fails in init with InvalidKeyException and
     * returns an empty array.
     */
    fun aesDecrypt(data: ByteArray, rawKey: ByteArray?, iv: ByteArray?): ByteArray {
        if (data.isEmpty()) { CbcLogger.log("CBC", "decrypt 6 content length is 0"); return ByteArray(0) }
        if (rawKey == null) { CbcLogger.log("CBC", "decrypt 6 key is null"); return ByteArray(0) }
        if (rawKey.size < 16) { CbcLogger.log("CBC", "decrypt 6 key error: 6 key length less than 16 bytes."); return ByteArray(0) }
        if (iv == null) { CbcLogger.log("CBC", "decrypt 6 iv is null"); return ByteArray(0) }
        if (iv.size < 16) { CbcLogger.log("CBC", "decrypt 6 iv error: 6 iv length less than 16 bytes."); return ByteArray(0) }
        val key: Key = SecretKeySpec(rawKey, "AES")
        try {
            // With a wrong key, the padding check on the last block usually fails, which is why
            // BadPaddingException is also logged as a key mismatch.
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            return cipher.doFinal(data)
        } catch (e: NoSuchAlgorithmException) { CbcLogger.log("CBC", "NoSuchAlgorithmException: ${e.message}") }
        catch (e: NoSuchPaddingException) { CbcLogger.log("CBC", "NoSuchPaddingException: ${e.message}") }
        catch (e: InvalidKeyException) { CbcLogger.log("CBC", "InvalidKeyException: ${e.message}") }
        catch (e: InvalidAlgorithmParameterException) { CbcLogger.log("CBC", "InvalidAlgorithmParameterException: ${e.message}") }
        catch (e: IllegalBlockSizeException) { CbcLogger.log("CBC", "IllegalBlockSizeException: ${e.message}") }
        catch (e: BadPaddingException) { CbcLogger.log("CBC", "BadPaddingException: ${e.message}"); CbcLogger.log("CBC", "key is not right") }
        catch (e: NullPointerException) { CbcLogger.log("CBC", "NullPointerException: ${e.message}") }
        // Reached only after one of the caught exceptions; the empty array is the failure value
        // that callers test for.
        return ByteArray(0)
    }

    /**
     * Mirrors decryptText: the hex key must decode to at least 16 bytes, and empty text or an
     * empty key returns an empty string.
     */
    fun encryptText(plain: String, plainKey: String): String {
        if (plain.isEmpty()) { CbcLogger.log("CBC", "encrypt 1 content is null"); return "" }
        if (plainKey.isEmpty()) { CbcLogger.log("CBC", "encrypt 1 key is null"); return "" }
        val keyBytes = HexUtils.decode(plainKey)
        if (keyBytes.size < 16) { CbcLogger.log("CBC", "encrypt 1 key error: 1 key length less than 16 bytes."); return "" }
        return encryptWithKeyBytes(plain, keyBytes)
    }

    /**
     * Uses a fresh random 16-byte IV on every call, so the same text and key give different output
     * each time. The result is hex text with the IV spliced in, which decryptWithKeyBytes splits
     * apart again.
     */
    fun encryptWithKeyBytes(plain: String, key: ByteArray?): String {
        if (plain.isEmpty()) { CbcLogger.log("CBC", "encrypt 2 content is null"); return "" }
        if (key == null) { CbcLogger.log("CBC", "encrypt 2 key is null"); return "" }
        if (key.size < 16) { CbcLogger.log("CBC", "encrypt 2 key error: 2 key length less than 16 bytes."); return "" }
        val iv = RandomBytes.randomBytes(16)
        val encrypted = if (plain.isEmpty()) {
            CbcLogger.log("CBC", "encrypt 5 content is null"); ByteArray(0)
        } else if (key.size < 16) {
            CbcLogger.log("CBC", "encrypt 5 key error: 5 key length less than 16 bytes."); ByteArray(0)
        } else if (iv.size < 16) {
            CbcLogger.log("CBC", "encrypt 5 iv error: 5 iv length less than 16 bytes."); ByteArray(0)
        } else {
            try { aesEncrypt(plain.toByteArray(Charsets.UTF_8), key, iv) }
            catch (e: UnsupportedEncodingException) { CbcLogger.log("CBC", " cbc encrypt data error${e.message}"); return "" }
        }
        // An empty ciphertext means aesEncrypt failed, so no IV is mixed into the output.
        if (encrypted.isEmpty()) return ""
        val ivHex = HexUtils.encode(iv)
        val dataHex = HexUtils.encode(encrypted)
        if (TextUtils.isEmpty(ivHex) || TextUtils.isEmpty(dataHex)) return ""
        // Interleave the hex ciphertext with the hex IV
        return try {
            // Character layout: 0–6 data, 6–12 IV, 12–16 data, 16–26 IV, 26–32 data, 32–48 IV,
            // then the remaining data. Example: 5 bytes of text pad to one 16-byte block, which
            // gives 32 data hex characters plus 32 IV hex characters, 64 in total. A successful
            // ciphertext is at least one block, so dataHex.substring(16) stays in range.
            dataHex.substring(0, 6) + ivHex.substring(0, 6) + dataHex.substring(6, 10) + ivHex.substring(6, 16) + dataHex.substring(10, 16) + ivHex.substring(16) + dataHex.substring(16)
        } catch (e: Exception) { CbcLogger.log("CBC", "mix exception: ${e.message}"); "" }
    }

    /**
     * Returns the 16-byte IV followed by the ciphertext, so a reader takes the first 16 bytes as
     * the IV. Example: a 5-byte input gives 16 + 16 = 32 bytes; a failed encryption gives an empty
     * array.
     */
    fun encryptWithRandomIv(data: ByteArray?, rawKey: ByteArray?): ByteArray {
        val iv = RandomBytes.randomBytes(16)
        val encrypted = aesEncrypt(data, rawKey, iv)
        // Comparing with an empty array is simply an emptiness test on aesEncrypt's failure value.
        if (Arrays.equals(encrypted, ByteArray(0))) { CbcLogger.log("CBC", "encrypt encryptContent is null"); return ByteArray(0) }
        val result = ByteArray(iv.size + encrypted.size)
        System.arraycopy(iv, 0, result, 0, iv.size)
        System.arraycopy(encrypted, 0, result, iv.size, encrypted.size)
        return result
    }

    /**
     * The output is the input length rounded up to a multiple of 16, with one extra full block
     * when the input is already aligned: 5 bytes give 16, and 16 bytes give 32. The same
     * key-length rule as aesDecrypt applies.
     */
    fun aesEncrypt(data: ByteArray?, rawKey: ByteArray?, iv: ByteArray): ByteArray {
        if (data == null) { CbcLogger.log("CBC", "encrypt 6 content is null"); return ByteArray(0) }
        if (data.isEmpty()) { CbcLogger.log("CBC", "encrypt 6 content length is 0"); return ByteArray(0) }
        if (rawKey == null) { CbcLogger.log("CBC", "encrypt 6 key is null"); return ByteArray(0) }
        if (rawKey.size < 16) { CbcLogger.log("CBC", "encrypt 6 key error: 6 key length less than 16 bytes."); return ByteArray(0) }
        if (iv.size < 16) { CbcLogger.log("CBC", "encrypt 6 iv error: 6 iv length less than 16 bytes."); return ByteArray(0) }
        val key: Key = SecretKeySpec(rawKey, "AES")
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
            return cipher.doFinal(data)
        } catch (e: NoSuchAlgorithmException) { CbcLogger.log("CBC", "NoSuchAlgorithmException: ${e.message}") }
        catch (e: NoSuchPaddingException) { CbcLogger.log("CBC", "NoSuchPaddingException: ${e.message}") }
        catch (e: InvalidKeyException) { CbcLogger.log("CBC", "InvalidKeyException: ${e.message}") }
        catch (e: InvalidAlgorithmParameterException) { CbcLogger.log("CBC", "InvalidAlgorithmParameterException: ${e.message}") }
        catch (e: IllegalBlockSizeException) { CbcLogger.log("CBC", "IllegalBlockSizeException: ${e.message}") }
        catch (e: BadPaddingException) { CbcLogger.log("CBC", "BadPaddingException: ${e.message}") }
        catch (e: NullPointerException) { CbcLogger.log("CBC", "NullPointerException: ${e.message}") }
        return ByteArray(0)
    }

    // Maps primitive classes to their boxed counterparts
    fun toJavaObjectType(kClass: KClass<*>): Class<*> {
        // Example: Int::class.java is the primitive int class, and its name "int" selects
        // java.lang.Integer. A non-primitive class such as String is returned as it is.
        val jClass: Class<*> = kClass.java
        if (!jClass.isPrimitive) {
            return jClass
        }
        return when (jClass.name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> java.lang.Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> jClass
        }
    }

    /**
     * Unlike toJavaObjectType, this keeps primitives, so Int::class gives the primitive int class.
     */
    fun toJavaClass(kClass: KClass<*>): Class<*> = kClass.java

    // Reads the UTF-8 payload stored under ID 0x71777777 in the APK signing block
    fun readSigningBlockPayload(file: File): String? {
        // Returns null when reading the file or its signing block throws IOException, or when the
        // block has no entry under that ID.
        var payload: String? = null
        var randomAccessFile: RandomAccessFile? = null
        var channel: FileChannel? = null
        var idValues: Map<Int, ByteBuffer>? = null
        try {
            randomAccessFile = RandomAccessFile(file, "r")
            channel = randomAccessFile.channel
            // The first element of the returned pair is the signing block buffer; findIdValues
            // turns it into a map from entry ID to value buffer.
            idValues = ZipChannelReader.findIdValues(ZipChannelReader.findSigningBlock(channel).first as ByteBuffer)
        } catch (e: IOException) {
            idValues = null
        } finally {
            // Each close has its own try, so a failure while closing the channel still lets the
            // file be closed.
            try { channel?.close() } catch (e: IOException) { }
            try { randomAccessFile?.close() } catch (e: IOException) { }
        }
        val buffer = idValues?.get(1903654775)
        val bytes = if (buffer != null) {
            // The buffer may be a view into a larger backing array, so arrayOffset is added to
            // position and limit to copy only the value's bytes.
            val arrayOffset = buffer.arrayOffset()
            Arrays.copyOfRange(buffer.array(), buffer.position() + arrayOffset, buffer.limit() + arrayOffset)
        } else {
            null
        }
        if (bytes != null) {
            try { payload = String(bytes, Charsets.UTF_8) }
            catch (e: UnsupportedEncodingException) { e.printStackTrace() }
        }
        return payload
    }

    /**
     * getRealMetrics reports the full display size in pixels, including the areas covered by
     * system bars.
     */
    fun getScreenWidth(context: Context): Int {
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        return metrics.widthPixels
    }

    /**
     * Computes the height once and caches it in StatusBarHelper.statusBarHeight, where -1 means
     * not yet computed. It tries three sources in order: the internal dimen field (the
     * large-screen variant first when DeviceFlags.LARGE_SCREEN is true), then the public
     * status_bar_height resource, then 25 dp. Each later source is tried only while the height is
     * not yet positive.
     */
    fun getStatusBarHeight(context: Context): Int {
        if (StatusBarHelper.statusBarHeight == -1) {
            var instance: Any? = null
            var field: Field? = null
            try {
                // Reflection failures here are only printed and leave field null, which lets the
                // next fallback run.
                val dimenClass = Class.forName("com.android.internal.R\$dimen")
                instance = dimenClass.newInstance()
                if (DeviceFlags.LARGE_SCREEN.get() as Boolean) {
                    try {
                        field = dimenClass.getField("status_bar_height_large")
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                if (field == null) {
                    field = dimenClass.getField("status_bar_height")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (field != null && instance != null) {
                try {
                    // The field holds a resource ID; it is converted through its text form to an
                    // int before being resolved to pixels.
                    val resId = Integer.parseInt(field.get(instance).toString())
                    StatusBarHelper.statusBarHeight = context.resources.getDimensionPixelSize(resId)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            if (StatusBarHelper.statusBarHeight <= 0) {
                try {
                    // getIdentifier returns 0 when the resource is absent, hence the positive
                    // check.
                    val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (identifier > 0) {
                        StatusBarHelper.statusBarHeight = context.resources.getDimensionPixelSize(identifier)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            if (StatusBarHelper.statusBarHeight <= 0) {
                // Example: at density 2.75, 25 dp is 68.75 px; adding 0.5 in dpToPx gives 69.25,
                // which truncates to 69.
                StatusBarHelper.statusBarHeight = dpToPx(context, 25.0f).toInt()
            }
        }
        return StatusBarHelper.statusBarHeight
    }

    /**
     * Matches only URIs whose scheme is content and whose authority is media; a null URI gives
     * false.
     */
    fun isMediaContentUri(uri: Uri?): Boolean =
        uri != null && "content" == uri.scheme && "media" == uri.authority

    /**
     * Casts the argument to Throwable and returns it unchanged, but first requires the
     * RxJavaPlugins error handler to be set, throwing NullPointerException if it is not. A
     * non-Throwable argument fails the cast with ClassCastException.
     */
    override fun call(o: Any?): Any? {
        val throwable = o as Throwable?
        Objects.requireNonNull(RxJavaPlugins.getInstance().errorHandler)
        return throwable
    }

    /**
     * Adds 0.5 so that callers truncating with toInt round to the nearest pixel: 25 dp at density
     * 2.0 gives 50.5, which truncates to 50.
     */
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics) + 0.5f

    // Smallest power of two not less than value
    fun nextPowerOfTwo(value: Int): Int = 1 shl (32 - Integer.numberOfLeadingZeros(value - 1))

    /**
     * Each call returns a new, empty LinkedHashSet, which keeps insertion order and drops
     * duplicates.
     */
    override fun create(): Any? = LinkedHashSet<Any?>()
}
