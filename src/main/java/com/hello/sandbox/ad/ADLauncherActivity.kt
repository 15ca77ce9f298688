/*
 * Shows a splash screen with the sandboxed app's icon and name while two things finish: the app
 * process starting inside the sandbox, and an optional interstitial ad. It launches the app only
 * when both are done. launch() packs the target intent, its package and the user id into extras
 * and starts this screen in a new task. onCreate reads the extras back and finishes at once if any
 * is missing or the sandbox does not know the package. Two LiveData observers each set one
 * readiness flag, and the observer that sets the second flag calls startLauncherIntent, which
 * starts the app and finishes this screen.
 */
package com.hello.sandbox.ad

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.core.env.BEnvironment
import com.hello.sandbox.utils.compat.BuildCompat
import com.hello.sandbox.utils.compat.DexFileCompat

import dexopt.DexOptHelper

import top.drararen.blackboxa.databinding.AdLauncherActivityBinding

class ADLauncherActivity : AppCompatActivity() {
    /**
     * Both flags start false. Each observer sets its own flag under the activity's lock and checks
     * the other flag in the same block, so the launch happens from whichever callback arrives
     * last.
     */
    private var adReady = false
    private var appProcessReady = false
    private val binding: AdLauncherActivityBinding by lazy {
        AdLauncherActivityBinding.inflate(
            layoutInflater
        )
    }
    private lateinit var aDLauncherViewModel: ADInterstitialsViewModel

    companion object {
        const val KEY_INTENT = "ad_launch_intent"
        const val KEY_PKG = "ad_launch_pkg"
        const val KEY_USER_ID = "ad_launch_user_id"
        /**
         * These are process-wide flags set after every launch; code in this class only writes
         * them.
         */
        var hasLaunchApp = false
        var needShowFeedBackDlg = false

        /**
         * Starts from the sandbox context rather than an activity, hence FLAG_ACTIVITY_NEW_TASK.
         * The package extra is taken from intent.package, so an intent with no explicit package
         * makes onCreate finish without showing anything.
         */
        fun launch(intent: Intent, userId: Int) {
            val launchActivityIntent =
                Intent(SandBoxCore.getContext(), ADLauncherActivity::class.java)
            launchActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            launchActivityIntent.putExtra(KEY_INTENT, intent)
            launchActivityIntent.putExtra(KEY_PKG, intent.`package`)
            launchActivityIntent.putExtra(KEY_USER_ID, userId)
            SandBoxCore.getContext().startActivity(launchActivityIntent)
        }
    }

    /**
     * Prefers the launcher intent that the sandbox activity manager builds for this intent and
     * user, and starts it as a normal activity. When that is null, the sandbox manager starts the
     * original intent itself. Either way this screen then finishes.
     */
    private fun startLauncherIntent(intent: Intent, userId: Int) {
        val launcherIntent: Intent? =
            SandBoxCore.getBActivityManager().generateLauncherIntent(intent, userId)
        if (launcherIntent != null) {
            startActivity(launcherIntent)
        } else {
            SandBoxCore.getBActivityManager().startActivity(intent, userId)
        }
        hasLaunchApp = true
        needShowFeedBackDlg = true
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ADHelper.hideSystemUI(this)

        if (null == intent) {
            finish()
            return
        }
        val launchIntent: Intent = intent.getParcelableExtra(KEY_INTENT) ?: run {
            finish()
            return
        }
        val packageName: String = intent.getStringExtra(KEY_PKG) ?: run {
            finish()
            return
        }
        // A missing user id falls back to 0.
        val userId = intent.getIntExtra(KEY_USER_ID, 0)

        val packageInfo: PackageInfo = SandBoxCore.getBPackageManager()
            .getPackageInfo(packageName, 0, userId) ?: run {
            finish()
            return
        }
        setContentView(binding.root)
        val drawable: Drawable =
            packageInfo.applicationInfo.loadIcon(
                SandBoxCore.getPackageManager()
            )
        binding.ivIcon.setImageDrawable(drawable)
        binding.tvAppName.text =
            packageInfo.applicationInfo.loadLabel(packageManager)

        // The bgColor observer applies the colour the view model derives from the app icon to the
        // background, status bar and navigation bar.
        aDLauncherViewModel = ADInterstitialsViewModel.newViewModel(this, "open_app_mc")
        aDLauncherViewModel.generateViewColor(drawable)
        aDLauncherViewModel.bgColor.observe(this, Observer {
            binding.bgView.setBackgroundColor(it)
            window.navigationBarColor = it
            window.statusBarColor = it
        })
        aDLauncherViewModel.initAppProcess(launchIntent, userId)
        aDLauncherViewModel.appProcess.observe(
            this,
            Observer { fromLogin ->
                synchronized(this) {
                    appProcessReady = true
                    if (adReady) {
                        startLauncherIntent(launchIntent, userId)
                    }
                }
                // Runs after the launch check, so it can still run after startLauncherIntent has
                // called finish(). Optimization is skipped when the package is already optimized,
                // or when DexFileCompat.isNeedOptLoadTime() and BuildCompat.isPie() are both true.
                if (!DexOptHelper.isOptimized(this, packageName)) {
                    val baseApks = arrayOf(
                        BEnvironment.getBaseApkDir(packageName).absolutePath
                    )
                    val odex = BEnvironment.getAppDir(packageName).absolutePath
                    if (!DexFileCompat.isNeedOptLoadTime() || !BuildCompat.isPie()) {
                        DexOptHelper.optimize(
                            this,
                            packageName,
                            baseApks,
                            odex
                        )
                    }
                }
            }
        )
        // When the ad slot is enabled, adReady waits for adShowComplete. Otherwise it is set at
        // once, so the app launches as soon as its process is ready.
        if (ADHelper.adEnabled("102802261", "ad_slot_tag_launcher_app")) {
            aDLauncherViewModel.loadAndShowAd(
                this,
                "102802261",
                "ad_slot_tag_launcher_app"
            )
            aDLauncherViewModel.adShowComplete.observe(
                this,
                Observer {
                    synchronized(this) {
                        adReady = true
                        if (appProcessReady) {
                            startLauncherIntent(launchIntent, userId)
                        }
                    }
                }
            )
        } else {
            adReady = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate may have finished the screen before making its view model.
        if (this::aDLauncherViewModel.isInitialized) aDLauncherViewModel.destroy()
    }
}
