/*
 * Gson target for both lock endpoints; the view model compares data against fixed status strings.
 */
package com.hello.sandbox.ui.lock

import androidx.annotation.Keep
import com.hello.sandbox.ui.upgrade.Meta

@Keep
data class LockState(
    var meta: Meta,
    var data: String?
)
