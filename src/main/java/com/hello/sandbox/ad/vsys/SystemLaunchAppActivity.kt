package com.hello.sandbox.ad.vsys

import android.content.Intent
import androidx.lifecycle.Observer
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ad.ADLauncherActivity

class SystemLaunchAppActivity : SystemAdSplashAct() {
    private val viewModel by lazy {
        createViewModel(SystemLaunchAppActViewModel::class.java)
    }
    private val appUserId by lazy { intent.getIntExtra(KEY_APP_USER_ID, 0) }
    private var appProcessReady = false
    private var startLauncherIntent = false

    /**
     * Called when the process becomes ready and when the ad closes, in either order; it launches
     * only once both hold, and the flag keeps it to one launch.
     */
    @Synchronized
    private fun startLauncherIntent(intent: Intent,userId:Int){
        if(startLauncherIntent) return
        if(appProcessReady && adShowComplete){
            val generateLauncherIntent = SandBoxCore.getBActivityManager().generateLauncherIntent(intent, userId)
            // If no launcher intent is produced, the original intent is started through the
            // sandbox activity manager.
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
        // Without a launch intent there is nothing to start, so the screen closes straight away.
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
