package com.hello.sandbox.ad.vsys

import android.content.Intent
import com.hello.sandbox.SandBoxCore

/**
 * Extra keys shared between installApp and SystemInstallAppActivity.
 */
const val KEY_APP_ADD_APP_FROM = "key_app_addAppFrom"
const val KEY_APP_ADD_APP_MID_FROM_INPUT = "key_app_addAppMidFromInput"
const val KEY_APP_FROMSYSTEM = "key_app_fromSystem"
const val KEY_INSTALL_APP_RESULT = "key_install_app_result"
const val KEY_NEED_OPEN_APP = "key_need_open_app"

/**
 * 广告安装App
 * @param source App安装包路径
 */
fun installApp(
    source:String,
    fromSystem: Boolean,
    appPackage: String? = "",
    appName: String? = "",
    addAppMidFromInput:String? = "",
    addAppFrom:String? = ""
): Intent {
    // Intent keys must match those the receiving activity reads; key_app_package is also copied
    // into its result.
    val intent = Intent(SandBoxCore.getContext(),SystemInstallAppActivity::class.java)
    intent.putExtra("key_app_name",appName)
    intent.putExtra("key_app_package",appPackage)
    intent.putExtra("key_app_source_dir",source)
    intent.putExtra(KEY_APP_FROMSYSTEM,fromSystem)
    intent.putExtra(KEY_APP_ADD_APP_MID_FROM_INPUT,addAppMidFromInput)
    intent.putExtra(KEY_APP_ADD_APP_FROM,addAppFrom)
    return intent
}
