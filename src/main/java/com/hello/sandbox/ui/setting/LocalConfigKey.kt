/*
 * Holds preference key strings read from string resources once, when the object is first accessed,
 * so App.get() must already return the application at that point.
 */
package com.hello.sandbox.ui.setting

import com.hello.miheapp.R

import top.drararen.blackboxa.app.App

/**
 * 管理本地配置 key
 */
object LocalConfigKey {
    /**
     * Declared var, so any key can be reassigned at runtime.
     */
    var CONFIG_KEY_NETWORK_ENV: String = App.get().getString(R.string.CONFIG_KEY_NETWORK_ENV)
    var CONFIG_KEY_SCREEN_SHOT: String = App.get().getString(R.string.CONFIG_KEY_SCREEN_SHOT)
    var CONFIG_KEY_AUTO_HIDE_APP: String = App.get().getString(R.string.CONFIG_KEY_AUTO_HIDE_APP)
    var CONFIG_ONE_KEY_HIDE_APP: String = App.get().getString(R.string.CONFIG_ONE_KEY_HIDE_APP)
    var CONFIG_KEY_AD_SWITCH: String = App.get().getString(R.string.MIHE_KEY_AD_SWITCH)
    var CONFIG_KEY_AD_SWITCH_UPDATE: String = App.get().getString(R.string.MIHE_KEY_AD_SWITCH_UPDATE)
}
