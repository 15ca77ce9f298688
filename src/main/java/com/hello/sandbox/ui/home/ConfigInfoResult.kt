/*
 * Gson target for the config reply; its data may be null.
 */
package com.hello.sandbox.ui.home

import androidx.annotation.Keep
import com.hello.sandbox.ui.upgrade.Meta

@Keep
data internal class ConfigInfoResult(var meta: Meta, var data: ConfigInfo?)
