/*
 * Response envelope: meta plus an UpgradeInfo that may be null.
 */
package com.hello.sandbox.ui.upgrade

import androidx.annotation.Keep

@Keep
data class UpgradeResult(var meta: Meta, var data: UpgradeInfo?)
