/*
 * Runs the numbered actions handed to doAction by the base class. Each branch opens another screen
 * or changes app state, then finishes, so this activity is meant to be short-lived. Several paths
 * hand work back to ProfileOwnerEmptyActivity. They start it through Util.startActivity with the
 * START_PROFILE_SPACE_EMPTY_ACTIVITY action and a "key_action_custom" code (1, 4, 7 or 15) plus
 * extras. Launching a space app at code 5 runs in this order: an overlay-permission check, then a
 * game guide for game apps, then launchApp2. The companion forwarders let the popup runnables
 * resume that chain part way.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.cosmos.photon.push.PhotonPushManager
import com.hello.sandbox.Constant
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.profile.owner.WatchingAccessibilityService
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.WebviewAct
import com.hello.sandbox.ui.about.AboutAct
import com.hello.sandbox.ui.appIcon.ChangeAppIconActivity
import com.hello.sandbox.ui.guide.OpenGameGuideHelper
import com.hello.sandbox.ui.home.DrawOverlaysPopup
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.lock.AppLockActivity
import com.hello.sandbox.ui.password.SettingPasswordActivity
import com.hello.sandbox.ui.rating.HideRatingAct
import com.hello.sandbox.ui.screen.ScreenOrientationActivity
import com.hello.sandbox.ui.search.InstallPromptPopup
import com.hello.sandbox.ui.setting.TestToolActivity
import com.hello.sandbox.ui.splash.LoginAct
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.user.UserUtils
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.SplashHelper
import com.hello.sandbox.util.WorkModeUtil
import org.json.JSONObject
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.app.push.PushHelper
import top.drararen.blackboxa.view.apps.AppsFactory
import top.drararen.blackboxa.view.apps.AppsViewModel
import java.io.File
import di.RepositoryHolder

class BaseSpaceEmptyActivity : ProfileOwnerEmptyActivity() {

    /**
     * Static entry points let code outside the class call the private methods
     * doAfterCheckDrawOverlaysPopup and launchApp2 on a given instance.
     */
    companion object {
        /** The overlay popup's go-on at code 5 (through StringArgsDispatchRunnable). */
        @JvmStatic
        fun forwardDoAction(activity: BaseSpaceEmptyActivity, packageName: String, appName: String, sourceDir: String) =
            activity.doAfterCheckDrawOverlaysPopup(packageName, appName, sourceDir)

        /** The game guide's go-on before a launch (through StringArgsPopupRunnable). */
        @JvmStatic
        fun forwardLaunchThirdApp(activity: BaseSpaceEmptyActivity, packageName: String, appName: String, sourceDir: String) =
            activity.launchApp2(packageName, appName, sourceDir)
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. The callback ignores the result code and checks the permission again.
     * It finishes in every case, so a launch waiting on the popup is not resumed from here.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (Settings.canDrawOverlays(this)) {
            SensorsAnalyticsSdkHelper.getInstance().trackMC(
                "e_suspend_authority_open_success",
                JSONObject().put(
                    "suspend_authority_popup_from",
                    "open_app"
                )
            )
        }
        finish()
    }

    /**
     * Codes with no branch below do nothing here.
     */
    override fun doAction(action: Int) {
        when (action) {
            // switch to work mode
            2 -> {
                val jsonObject = JSONObject().apply {
                    put("mode_name", "work_mode")
                }
                SensorsAnalyticsSdkHelper.getInstance().trackMC("e_switch_mode_success", jsonObject)
                // Code 2 stores work mode 2 and asks App to apply it. Code 3 stores mode 1
                // instead.
                WorkModeUtil.saveWorkMode(this, 2)
                App.getInstance().applyWorkMode()
                finish()
            }

            // back to the home screen of the base space
            3 -> {
                WorkModeUtil.saveWorkMode(this, 1)
                // The tab index comes from the starting intent and defaults to 0 when absent.
                HomeAct.start(
                    this, true, true, null, false,
                    intent.getIntExtra("key_start_base_space_home_act_tab", 0)
                )
                finish()
            }

            4 -> {
                val userId = intent.getIntExtra("key_user_id", 0)
                val targetIntent = intent.getParcelableExtra<Intent>("key_start_app_intent")
                // A user id of 0 counts as missing, so the launch needs both a non-zero id and a
                // target Intent. Otherwise it only finishes.
                if (targetIntent != null && userId != 0) {
                    Util.launchThirdPartApp(this, targetIntent, userId)
                    finish()
                } else {
                    finish()
                }
            }

            5 -> {
                val packageName = intent.getStringExtra("key_third_package_name")
                val appName = intent.getStringExtra("key_third_app_name")
                val appSourceDir = intent.getStringExtra("key_third_app_source_dir")
                // Both the package name and the source dir must be non-empty, or the activity just
                // finishes.
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appSourceDir)) {
                    WatchingAccessibilityService.silence = false
                    // Without overlay permission a popup is shown first. The runnable carries the
                    // three strings so the launch can continue from the popup.
                    if (!Settings.canDrawOverlays(this)) {
                        showDrawOverlaysPopup(this, StringArgsDispatchRunnable(this, packageName!!, appName!!, appSourceDir!!, 0))
                    } else {
                        doAfterCheckDrawOverlaysPopup(packageName!!, appName!!, appSourceDir!!)
                    }
                } else {
                    finish()
                }
            }

            9 -> {
                startActivity(
                    Intent(
                        this, SettingPasswordActivity::class.java
                    ).putExtra("start_from_profile_owner", true)
                )
                finish()
            }

            10 -> {
                startActivity(
                    Intent(
                        this, ChangeAppIconActivity::class.java
                    ).putExtra("start_from_profile_owner", true)
                )
                finish()
            }

            11 -> {
                WebviewAct.start(
                    this, Constant.URL_APP_FEEDBACK, "联系客服", true
                )
                finish()
            }

            12 -> {
                AboutAct.start(this, true)
                finish()
            }

            13 -> {
                startActivity(
                    Intent(
                        this, ScreenOrientationActivity::class.java
                    ).putExtra("start_from_profile_owner", true)
                )
                finish()
            }

            // log out: clean the space apps first, then reset the account state
            14 -> {

                // Log out is driven by two observers. Each app list that is loaded gets cleaned,
                // and each clean result runs the account reset.
                showLoading()
                val factory: AppsFactory = RepositoryHolder.getAppsFactory()
                val viewModel = ViewModelProvider(this, factory).get(AppsViewModel::class.java)
                // This observer is attached before loadApps is called below, so the first loaded
                // list is cleaned.
                viewModel.appsLiveData.observe(this) { apps ->
                    viewModel.cleanApps(apps)
                }

                viewModel.cleanResultLiveData.observe(this) {
                    // Reset order: end the session, zero the reward view count, unregister push
                    // only if it was registered, then open login.
                    UserManager.getInstance().logout()
                    ADHelper.setLookRewardViewCount(0)
                    if (PushHelper.registered) {
                        PhotonPushManager.getInstance().unRegister()
                    }
                    LoginAct.start(this)
                    hideLoading()
                    // finish() only schedules teardown, so `this` still serves as the Context for
                    // the calls that follow it.
                    finish()
                    // Tells the base activity to run its code 15.
                    Util.startActivity(
                        this,
                        "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
                        ProfileOwnerEmptyActivity::class.java
                    ) {
                        it.putExtra(
                            "key_action_custom",
                            15
                        )
                    }

                    // Puts both the stored icon choice and the splash back to "app_icon_default".
                    SharedPrefUtils.saveData(
                        this@BaseSpaceEmptyActivity, "app_icon_key", "app_icon_default"
                    )
                    SplashHelper.setSplash(this@BaseSpaceEmptyActivity, "app_icon_default")
                }
                // Called last so that both observers above are already in place when results
                // arrive.
                viewModel.loadApps(0);
            }

            16 -> {
                WebviewAct.start(
                    this, Constant.URL_APP_TUTORIAL_PRO, "新手教程", true
                )
                finish()
            }

            17 -> {
                val packageName = intent.getStringExtra("key_install_app_package_name")
                val from = intent.getStringExtra("key_install_app_from")
                // Null or empty package: just finish. A package the system reports as installed
                // gets the install prompt. Anything else is handed to the base activity as code 7
                // with the package name.
                if (packageName.isNullOrEmpty()) {
                    finish()
                } else if (systemInstall(packageName)) {
                    installApp(packageName, from!!)
                } else {
                    Util.startActivity(
                        this,
                        "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
                        ProfileOwnerEmptyActivity::class.java
                    ) {
                        it.putExtra("key_action_custom", 7)
                        it.putExtra("key_install_app_package_name", packageName)
                    }
                    finish()

                }

            }

            18 -> {

                val intent1: Intent
                // With a password set, the lock screen opens. Otherwise the current splash
                // activity opens.
                if (UserUtils.hasSetPassword()) {
                    intent1 = Intent(this, AppLockActivity::class.java)
                } else {
                    intent1 = Intent(this, SplashHelper.getSplashActivity(this))
                }
                // The push argument is passed through unchanged and may be null.
                intent1.putExtra(
                    "push_handler.push_arg",
                    getIntent().getParcelableExtra<Parcelable?>("push_handler.push_arg")
                )
                startActivity(intent1)
                finish()


            }

            19 -> {
                startActivity(
                    Intent(
                        this, HideRatingAct::class.java
                    ).putExtra("start_from_profile_owner", true)
                )
                finish()

            }


            22 -> {
                startActivity(
                    Intent(
                        this, TestToolActivity::class.java
                    )

                )
                finish()
            }


        }
    }

    /**
     * Only forwards to launchApp. forwardDoAction calls it once the overlay popup goes on.
     */
    private fun doAfterCheckDrawOverlaysPopup(
        packageName: String, appName: String, appSourceDir: String
    ) {
        launchApp(packageName, appName, appSourceDir)
    }

    /**
     * Reads the installed app's icon, label and APK path for the confirm popup. Confirm starts the
     * base activity with code 1 plus name, package, source dir and origin, then finishes. The
     * other callbacks only finish.
     */
    private fun installApp(packageName: String, from: String) {
        try {
            val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
                packageName, 0
            )
            val drawable: Drawable = applicationInfo.loadIcon(packageManager)
            val file = File(applicationInfo.sourceDir)
            val appName = applicationInfo.loadLabel(packageManager).toString()
            InstallPromptPopup.showConfirmPopup(
                this, file, appName, drawable,
                {
                    Util.startActivity(
                        this,
                        "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
                        ProfileOwnerEmptyActivity::class.java
                    ) {
                        it.putExtra(
                            "key_action_custom",
                            1
                        )
                        it.putExtra(
                            "key_install_app_name",
                            applicationInfo.loadLabel(packageManager).toString()
                        )
                        it.putExtra(
                            "key_install_app_package_name", packageName
                        )
                        it.putExtra(
                            "key_install_app_source_dir",
                            applicationInfo.sourceDir
                        )
                        it.putExtra(
                            "key_install_app_from", from
                        )
                    }
                    finish()
                },
                {
                    finish()
                },
                from,
                false, {
                    finish()
                }, null, null, null, "work_mode"
            )
        } catch (ignore: Throwable) {

        }
    }


    /**
     * Game apps first get the guide dialog. Its go-on reaches launchApp2 through
     * forwardLaunchThirdApp. Other apps launch directly.
     */
    private fun launchApp(
        thirdAppPackageName: String, appName: String, thirdAppSourceDir: String
    ) {
        if (OpenGameGuideHelper.isGameApp(this, thirdAppPackageName)) {
            OpenGameGuideHelper.showOpenGameGuideDlg(this, StringArgsPopupRunnable(this, thirdAppPackageName, appName, thirdAppSourceDir, 0))
        } else {
            launchApp2(thirdAppPackageName, appName, thirdAppSourceDir)
        }
    }

    /**
     * Hands the launch to the base activity as code 4 with package, name and source dir, then
     * finishes.
     */
    private fun launchApp2(
        thirdAppPackageName: String, appName: String, thirdAppSourceDir: String
    ) {
        Util.startActivity(
            this,
            "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY",
            ProfileOwnerEmptyActivity::class.java
        ) {
            it.putExtra(
                "key_action_custom",
                4
            )
            it.putExtra(
                "key_third_package_name", thirdAppPackageName
            )
            it.putExtra(
                "key_third_app_name", appName
            )
            it.putExtra(
                "key_third_app_source_dir", thirdAppSourceDir
            )
        }
        finish()
    }


    /**
     * Shows the overlay popup with two callbacks. The first opens the system overlay settings and
     * returns through activityResultLauncher. The second is `action`, passed on to
     * DrawOverlaysPopup.
     */
    private fun showDrawOverlaysPopup(
        activity: AppCompatActivity,
        action: Runnable
    ) {
        DrawOverlaysPopup.show(activity, {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION
            )
            // No parameter here is named packageName, so this is the Activity's own package. The
            // settings page therefore targets this app, not the space app.
            intent.data = Uri.parse("package:" + packageName)
            activityResultLauncher.launch(intent)
        }, action)

    }


    /**
     * Returns true when getPackageInfo finds the package. It returns false when any Exception is
     * thrown, such as the not-found case.
     */
    private fun systemInstall(packageName: String): Boolean {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            return packageInfo != null
        } catch (ignore: Exception) {
            return false
        }
    }


}
