/*
 * Generic reply wrapper that pairs a Meta with a typed data payload.
 */
package com.hello.sandbox.ui.home

import androidx.annotation.Keep
import com.hello.sandbox.ui.upgrade.Meta

@Keep
data class CommonResponse<T>(var meta: Meta, var data: T)
