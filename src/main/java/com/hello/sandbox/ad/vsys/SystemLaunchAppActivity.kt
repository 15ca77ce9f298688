/*
 * Shows the splash ad before launching an app inside the sandbox. launchApp looks up the package
 * for the given user and starts this activity with the launch intent and user id as extras.
 * initAction begins process setup. startLauncherIntent acts only when both the process is ready
 * and the ad has finished, so it is called from both the process observer and onSplashAdClose.
 * After launching, it sets ADLauncherActivity's flags and finishes.
 */
package com.hello.sandbox.ad.vsys

import android.content.Intent
import androidx.lifecycle.Observer
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ad.ADLauncherActivity

class SystemLaunchAppActivity : SystemAdSplashAct() {
    private val viewModel by lazy {
        createViewModel(SystemLaunchAppActViewModel::class.java)
    }
    /**
     * Defaults to user 0 when the extra is missing.
     */
    private val appUserId by lazy { intent.getIntExtra(KEY_APP_USER_ID, 0) }
    private var appProcessReady = false
    private var startLauncherIntent = false

    /**
     * Synchronized so the two callers cannot both pass the startLauncherIntent check and launch
     * the app twice.
     */
    @Synchronized
    private fun startLauncherIntent(intent: Intent,userId:Int){
        if(startLauncherIntent) return
        if(appProcessReady && adShowComplete){
            val generateLauncherIntent = SandBoxCore.getBActivityManager().generateLauncherIntent(intent, userId)
            // When no launcher intent is generated, the original intent is started through the
            // sandbox activity manager instead.
            if(generateLauncherIntent==null){
                SandBoxCore.getBActivityManager().startActivity(intent,userId)
            }else{
                startActivity(generateLauncherIntent)
            }
            ADLauncherActivity.hasLaunchApp = true
            ADLauncherActivity.needShowFeedBackDlg = true
            finish()
            startLauncherIntent = true
        }
    }

    override fun initAction(appName: String, appPackage: String, appSourceDir: String) {
        val intent = intent.getParcelableExtra<Intent>(
            KEY_APP_LAUNCH_INTENT
        )
        // Without a launch intent there is nothing to start, so the activity closes at once.
        if(intent==null){
            finish()
            return
        }
        viewModel.initAppProcess(intent, appUserId)
        viewModel.appProcessObserver.observe(this,Observer{
            appProcessReady = true
            startLauncherIntent(intent, appUserId)
        })
    }

    override fun onSplashAdClose() {
        super.onSplashAdClose()
        val intent = intent.getParcelableExtra<Intent>(
            KEY_APP_LAUNCH_INTENT
        ) ?:return
        startLauncherIntent(intent, appUserId)
    }
}

const val KEY_APP_LAUNCH_INTENT = "key_app_launch_intent"
const val KEY_APP_USER_ID = "key_app_user_id"
/**
 * 广告启动App
 * @param intent 要启动的App是意图
 * @param userId App所处的分身容器
 */
fun launchApp(intent: Intent, userId: Int){
    val packageName = intent.`package`
    // If the package is not installed for this user, nothing is started.
    val packageInfo = SandBoxCore.getBPackageManager().getPackageInfo(packageName,0,userId) ?: return
    val adIntent = Intent(SandBoxCore.getContext(),SystemLaunchAppActivity::class.java)
    adIntent.putExtra("key_app_name",packageInfo.applicationInfo.loadLabel(SandBoxCore.getContext().packageManager).toString())
    adIntent.putExtra("key_app_package",intent.`package`)
    adIntent.putExtra("key_app_source_dir", packageInfo.applicationInfo.sourceDir)
    adIntent.putExtra(KEY_APP_LAUNCH_INTENT,intent)
    adIntent.putExtra(KEY_APP_USER_ID, userId)
    // NEW_TASK is required because the start comes from the application context rather than from
    // an activity.
    adIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    SandBoxCore.getContext().startActivity(adIntent)
}
