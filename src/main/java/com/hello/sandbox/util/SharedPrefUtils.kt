package com.hello.sandbox.util

import android.content.Context
import android.content.SharedPreferences
import top.drararen.blackboxa.app.App

/**
 * The app's key-value store. "Stable" values live in a second file that logging out and clearing
 * the ordinary settings leave alone (device-bound ids, server switches).
 */
object SharedPrefUtils {
    private const val FILE = "mihe_sp"
    private const val STABLE_FILE = "mihe_stable_sp"

    private fun sp(context: Context?): SharedPreferences =
        (context ?: App.appContext).getSharedPreferences(FILE, Context.MODE_PRIVATE)

    private fun stable(context: Context?): SharedPreferences =
        (context ?: App.appContext).getSharedPreferences(STABLE_FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun saveData(context: Context?, key: String, value: Any?) = put(sp(context), key, value)

    @JvmStatic
    fun saveStableData(context: Context?, key: String, value: Any?) = put(stable(context), key, value)

    private fun put(prefs: SharedPreferences, key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun getStringData(context: Context?, key: String): String? = sp(context).getString(key, null)

    @JvmStatic
    fun getStringDataWithDefaultValue(context: Context?, key: String, defaultValue: String): String =
        sp(context).getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getLongData(context: Context?, key: String): Long = sp(context).getLong(key, 0L)

    @JvmStatic
    fun getIntData(context: Context?, key: String): Int = sp(context).getInt(key, 0)

    @JvmStatic
    fun getBooleanWithDefault(context: Context?, key: String, defaultValue: Boolean): Boolean =
        sp(context).getBoolean(key, defaultValue)

    @JvmStatic
    fun getStableStringData(context: Context?, key: String): String = stable(context).getString(key, "") ?: ""

    @JvmStatic
    fun getStableBooleanDataWithDefault(context: Context?, key: String, defaultValue: Boolean): Boolean =
        stable(context).getBoolean(key, defaultValue)

    @JvmStatic
    fun clearKey(context: Context?, key: String) {
        sp(context).edit().remove(key).apply()
    }
}
