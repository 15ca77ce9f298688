package com.hello.sandbox.network.gson

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtils {
    @JvmStatic
    val gson: Gson = Gson()

    /** The object read from [json], or null when it is empty or not of that shape. */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? =
        if (json.isNullOrEmpty()) null else runCatching { gson.fromJson(json, clazz) }.getOrNull()

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    /** The list read from [json]; empty when there is none or it cannot be read. */
    @JvmStatic
    fun <T> getDataList(json: String?, type: Type): List<T> =
        if (json.isNullOrEmpty()) emptyList()
        else runCatching { gson.fromJson<List<T>>(json, type) }.getOrNull() ?: emptyList()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
