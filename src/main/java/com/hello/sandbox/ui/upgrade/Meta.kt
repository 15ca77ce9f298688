package com.hello.sandbox.ui.upgrade

import androidx.annotation.Keep

/** The status part of every server reply: code 200 is success, msg says why otherwise. */
@Keep
data class Meta(var code: Int, var msg: String?)
