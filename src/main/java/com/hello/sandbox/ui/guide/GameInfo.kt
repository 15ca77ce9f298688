package com.hello.sandbox.ui.guide

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c

@Keep
class GameInfo(
    @c("package")
    val packageName: String,
    val name: String
)
