/*
 * Once the ad closes, launches an app through AppUtil using the package name and source directory
 * passed as extras. It then sets ADLauncherActivity's flags and finishes. initAction only sets the
 * waiting text. launchProfileOwnerApp builds the starting intent.
 */
package com.hello.sandbox.ad.vsys

import android.content.Context
import android.content.Intent
import com.hello.sandbox.ad.ADLauncherActivity
import com.hello.sandbox.profile.owner.utils.AppUtil

class SystemProfileOwnerLaunchAppActivity: SystemAdSplashAct(){
    override fun onSplashAdClose() {
        super.onSplashAdClose()
        val packageName = intent.getStringExtra("key_app_package")
        val sourceDir = intent.getStringExtra("key_app_source_dir")
        // Both extras are required here, because a missing one throws. Callers should therefore
        // start this activity through launchProfileOwnerApp.
        AppUtil.launchApp(this,packageName!!,sourceDir!!)
        ADLauncherActivity.hasLaunchApp = true
        ADLauncherActivity.needShowFeedBackDlg = true
        finish()
    }

    override fun initAction(appName: String, appPackage: String, appSourceDir: String) {
        viewBinding.tvInstallingAppHint.text = "请您耐心等待，我们正在加速打开应用"
    }
}

fun launchProfileOwnerApp(context: Context, thirdAppPackageName: String, thirdAppName: String, thirdAppSourceDir: String) {
    context.startActivity(Intent(context, SystemProfileOwnerLaunchAppActivity::class.java).also {
        it.putExtra("key_app_name", thirdAppName)
        it.putExtra("key_app_package", thirdAppPackageName)
        it.putExtra("key_app_source_dir", thirdAppSourceDir)
    })
}
