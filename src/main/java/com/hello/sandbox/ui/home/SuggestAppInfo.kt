/*
 * Suggested app entry that is Serializable and mapped by Gson, with the JSON key "package" read as
 * packageName; the drawable is transient, so neither form carries it.
 */
package com.hello.sandbox.ui.home

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
class SuggestAppInfo(
    var order: Int,
    var icon: String,
    @SerializedName("package")
    var packageName: String,
    var name: String,
    var corner: String,
    @Transient
    var drawableRes : Drawable?,
    var systemInstall: Boolean = false,
    var miheInstall: Boolean = false,
):Serializable
