/*
 * Parsed ad switch response: a Meta status and a nullable string payload.
 */
package com.hello.sandbox.ad

import androidx.annotation.Keep
import com.hello.sandbox.ui.upgrade.Meta

@Keep
data class AdSwitch(var meta: Meta, var data: String?)
