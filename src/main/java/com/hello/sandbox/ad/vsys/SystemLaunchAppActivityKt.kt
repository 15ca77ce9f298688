package com.hello.sandbox.ad.vsys

import android.content.Intent
import com.hello.sandbox.SandBoxCore

const val KEY_APP_LAUNCH_INTENT = "key_app_launch_intent"
const val KEY_APP_USER_ID = "key_app_user_id"
/**
 * 广告启动App
 * @param intent 要启动的App是意图
 * @param userId App所处的分身容器
 */
fun launchApp(intent: Intent, userId: Int){
    val packageName = intent.`package`
    // If the package is not installed for this user, nothing starts and no ad screen is shown.
    val packageInfo = SandBoxCore.getBPackageManager().getPackageInfo(packageName,0,userId) ?: return
    val adIntent = Intent(SandBoxCore.getContext(),SystemLaunchAppActivity::class.java)
    adIntent.putExtra("key_app_name",packageInfo.applicationInfo.loadLabel(SandBoxCore.getContext().packageManager).toString())
    adIntent.putExtra("key_app_package",intent.`package`)
    adIntent.putExtra("key_app_source_dir", packageInfo.applicationInfo.sourceDir)
    adIntent.putExtra(KEY_APP_LAUNCH_INTENT,intent)
    adIntent.putExtra(KEY_APP_USER_ID, userId)
    // NEW_TASK is needed because this starts from a context that is not an activity.
    adIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    SandBoxCore.getContext().startActivity(adIntent)
}
