/*
 * Shows the splash ad while installing an app through AppsViewModel, then returns the install
 * result to the caller. Two conditions must both hold before checkOpenAppButton acts:
 * installAppComplete, set by the installResult observer, and adShowComplete from the base class.
 * It is called both from that observer and from onSplashAdClose, so whichever finishes last
 * triggers the step. The finishActivity flag makes that step run only once. installApp builds the
 * starting intent whose extras initAction reads back.
 */
package com.hello.sandbox.ad.vsys

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.hello.sandbox.util.singleClickListener
import com.hello.sandbox.ui.guide.OpenGameGuideHelper
import di.RepositoryHolder
import org.json.JSONObject
import top.drararen.blackboxa.view.apps.AppsViewModel
import com.hello.sandbox.SandBoxCore

class SystemInstallAppActivity: SystemAdSplashAct() {
    /**
     * Set once the completion step has run, so later calls to checkOpenAppButton return at once.
     */
    private var finishActivity = false
    private var installAppComplete = false
    /**
     * False for apps that OpenGameGuideHelper treats as game or social apps. For those the
     * activity closes directly and shows no open button.
     */
    private var needShowOpenAppButton = false
    private val viewModel by lazy {
        createViewModel(AppsViewModel::class.java){
            AppsViewModel(RepositoryHolder.appsRepository)
        }
    }

    /**
     * Synchronized so the check and set of the finishActivity flag cannot interleave between the
     * two callers.
     */
    @Synchronized
    private fun checkOpenAppButton(result: JSONObject?) {
        if(finishActivity) return
        if(adShowComplete && installAppComplete){
            finishActivity = true
            if(needShowOpenAppButton){
                viewBinding.tvLowAdRevenue.visibility = View.INVISIBLE
                viewBinding.btnOpenApp.visibility = View.VISIBLE
                // The result captured here is returned only when the user taps, and the open
                // request is then set to true.
                viewBinding.btnOpenApp.singleClickListener {
                    finishActivity(result,true)
                }
            }else{
                finishActivity(result,false)
            }

        }
    }

    private fun finishActivity(result: JSONObject?,isNeedOpenApp: Boolean){
        // With a null result no result intent is set, so the caller receives the default canceled
        // result.
        if(result!=null){
            val intent = Intent()
            intent.putExtra(KEY_INSTALL_APP_RESULT,result.toString())
            // The package is copied from the launching intent so the caller can tell which app the
            // result belongs to.
            intent.putExtra("key_app_package",getIntent().getStringExtra("key_app_package"))
            intent.putExtra(KEY_NEED_OPEN_APP,isNeedOpenApp)
            setResult(RESULT_OK,intent)
        }
        finish()
    }

    override fun initAction(appName: String, appPackage: String, appSourceDir: String) {
        viewBinding.tvInstallingAppHint.text = "请您耐心等待，我们正在加速安装"
        // Missing extras default to false and to empty strings.
        viewModel.install(appSourceDir,0, intent.getBooleanExtra(KEY_APP_FROMSYSTEM,false),
            appPackage,appName,(intent.getStringExtra(KEY_APP_ADD_APP_MID_FROM_INPUT)?:""),(intent.getStringExtra(KEY_APP_ADD_APP_FROM)?:""))
        viewModel.installResult.observe(this, Observer {
            installAppComplete = true
            checkOpenAppButton(it)
        })

        needShowOpenAppButton = !(OpenGameGuideHelper.isGameApp(this,appPackage) || (OpenGameGuideHelper.isSocialApp(this,appPackage)))

    }

    override fun onBackPressed() {
        // Back leaves at once with whatever install result exists so far, possibly null, and
        // without asking to open the app.
        finishActivity(viewModel.installResult.value,false)
    }

    override fun onSplashAdClose() {
        super.onSplashAdClose()

        // If the install has not finished, installAppComplete is still false and this call does
        // nothing.
        checkOpenAppButton(viewModel.installResult.value)
    }
}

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
    // The extra keys set here must match those read by initAction and finishActivity.
    val intent = Intent(SandBoxCore.getContext(),SystemInstallAppActivity::class.java)
    intent.putExtra("key_app_name",appName)
    intent.putExtra("key_app_package",appPackage)
    intent.putExtra("key_app_source_dir",source)
    intent.putExtra(KEY_APP_FROMSYSTEM,fromSystem)
    intent.putExtra(KEY_APP_ADD_APP_MID_FROM_INPUT,addAppMidFromInput)
    intent.putExtra(KEY_APP_ADD_APP_FROM,addAppFrom)
    return intent
}
