/*
 * Gson-mapped game entry; the JSON key "package" fills packageName.
 */
package com.hello.sandbox.ui.guide

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameInfo(
    @SerializedName("package")
    val packageName: String,
    val name: String
)
