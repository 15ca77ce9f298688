package com.hello.sandbox.ui.guide

import androidx.annotation.Keep
import r5.c

@Keep
class GameInfo(
    @c("package")
    val packageName: String,
    val name: String
)
