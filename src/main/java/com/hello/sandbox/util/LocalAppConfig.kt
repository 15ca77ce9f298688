/*
 * Reads and writes boolean settings kept in one private SharedPreferences file, each under its own
 * key: ad display, ad switch update, automatic hiding, in-app one-key hiding and screenshot
 * hiding. Every getter opens the file again and returns a fixed default when the key was never
 * written, so reads work before any save. The defaults differ per key: true for ads, automatic
 * hiding and screenshot hiding, and false for the ad update flag and one-key hiding. Each save
 * uses apply, which updates the in-memory values at once and writes to disk in the background.
 */
package com.hello.sandbox.util

import android.content.Context

/*
 *Description: 应用配置，存在sp
 */
object LocalAppConfig {


    // 本地存储app一些配置的shareprefence名称
    private const val FILE_LOCAL_APP_CONFIG = "local_app_config"

    // shareprefence保存的key：广告开关
    private const val KEY_AD_SWITCH = "key_ad_switch"

    // shareprefence保存的key：广告开关更新
    private const val KEY_AD_SWITCH_UPDATE = "key_ad_switch_update"

    // shareprefence保存的key：是否允许自动隐藏软件
    private const val KEY_AUTO_HIDE_APP = "key_auto_hide_app"

    // shareprefence保存的key：是否允许应用内一键隐藏软件
    private const val KEY_ONE_KEY_HIDE_APP = "key_one_key_hide_app"

    // shareprefence保存的key：是否允许一键截图隐藏
    private const val KEY_SCREEN_SHOT = "key_screen_shot"

    /**
     * 允许显示广告,默认true
     */
    fun canShowAD(context: Context): Boolean {
        // A missing key returns true, so ads count as allowed until saveAdSwitch stores false.
        return context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE
        ).getBoolean(KEY_AD_SWITCH, true)
    }

    /**
     * 广告开关更新状态,默认false
     */
    fun canShowADUpdate(context: Context): Boolean {
        // This defaults to false, unlike canShowAD, and nothing here links the two keys; each is
        // saved separately.
        return context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE
        ).getBoolean(KEY_AD_SWITCH_UPDATE, false)
    }

    /**
     * 保存广告开关。本地存储
     */
    fun saveAdSwitch(context: Context, isOpenAd: Boolean) {
        // This writes the same key that canShowAD reads, so a read after this call in the same
        // process returns isOpenAd.
        context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE
        ).edit().putBoolean(KEY_AD_SWITCH, isOpenAd).apply()
    }

    /**
     * 保存广告开关更新状态
     */
    fun saveAdSwitchUpdate(context: Context, isOpenAd: Boolean) {
        context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE
        ).edit().putBoolean(KEY_AD_SWITCH_UPDATE, isOpenAd).apply()
    }

    /**
     * 是否允许自动隐藏软件
     */
    fun canAutoHideApp(context: Context): Boolean {
        // This defaults to true, so automatic hiding is on until saveAutoHideAppState stores
        // false.
        return context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE
        ).getBoolean(KEY_AUTO_HIDE_APP, true)
    }

    /**
     * 是否允许一键截图隐藏
     */
    fun canScreenShot(context: Context):Boolean{
        return context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE
        ).getBoolean(KEY_SCREEN_SHOT, true)
    }

    /**
     * 保存一键截图隐藏 状态
     */
    fun saveScreenShotState(context: Context, state: Boolean) {
        // This writes the same key that canScreenShot reads, whose default is true.
        context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE
        ).edit().putBoolean(KEY_SCREEN_SHOT, state).apply()
    }

    /**
     * 保存自动隐藏软件状态
     */
    fun saveAutoHideAppState(context: Context, state: Boolean) {
        context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE
        ).edit().putBoolean(KEY_AUTO_HIDE_APP, state).apply()
    }

    /**
     * 是否允许应用内一键隐藏软件
     */
    fun canOneKeyHideApp(context: Context): Boolean {
        // This defaults to false, the opposite of canAutoHideApp, so one-key hiding stays off
        // until saveOneKeyHideAppState stores true.
        return context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE
        ).getBoolean(KEY_ONE_KEY_HIDE_APP, false)
    }

    /**
     * 保存一键隐藏软件状态
     */
    fun saveOneKeyHideAppState(context: Context, state: Boolean) {
        context.getSharedPreferences(
            FILE_LOCAL_APP_CONFIG, Context.MODE_PRIVATE
        ).edit().putBoolean(KEY_ONE_KEY_HIDE_APP, state).apply()
    }

}
