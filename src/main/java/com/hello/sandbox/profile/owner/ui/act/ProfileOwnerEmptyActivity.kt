/*
 * Runs as an invisible trampoline that reads an integer action from its launch intent, performs
 * one task and finishes. handleAction applies the sync actions itself and hands every other
 * nonzero code to the overridable doAction, which installs APKs, posts EventBus messages, saves
 * config switches, hides apps or opens a market. Install and market jumps share one flow: when
 * ADHelper enables the ad slot, a loading state shows, an interstitial runs through the lazily
 * created ADInterstitialsViewModel, and the real step runs only once a non-null completion
 * arrives. The install-permission round trip continues in onActivityResult, which rereads the APK
 * path from the launch intent.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.ADInterstitialsViewModel
import com.hello.sandbox.profile.owner.EventMessage
import com.hello.sandbox.profile.owner.LaunchEventMessage
import com.hello.sandbox.profile.owner.hideAllApp
import com.hello.sandbox.profile.owner.hideAllAppFromProfileAppManager
import com.hello.sandbox.profile.owner.ui.data.ProfileAppManager
import com.hello.sandbox.profile.owner.ui.guide.InstallPermissionSettingPopup
import com.hello.sandbox.profile.owner.utils.ActivityStack
import com.hello.sandbox.profile.owner.utils.TrackAppInstallUtil
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.home.MarketViewModel
import com.hello.sandbox.ui.screen.ScreenOrientationHelper
import com.hello.sandbox.ui.setting.LocalConfigKey
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.EnvUtil
import com.hello.sandbox.util.LocalAppConfig
import com.hello.sandbox.util.MarketHelper
import com.hello.sandbox.utils.RomUtil
import com.lxj.xpopup.util.XPopupUtils

import java.io.File

import org.greenrobot.eventbus.EventBus
import com.lxj.xpopup.core.PopupInfo

open class ProfileOwnerEmptyActivity : BaseAct() {

    /**
     * Created lazily by loadAdInterstitials and reused for every ad in this activity; released in
     * onDestroy.
     */
    private var aDInterstitialsViewModel: ADInterstitialsViewModel? = null

    /**
     * Assigned in onCreate before handleAction runs, so doAction cases 1 and 7 can use it; its
     * marketIntent observer performs the market jump and finishes.
     */
    private lateinit var marketViewModel: MarketViewModel

    /**
     * The authority is "files." plus this package name; getUriForFile throws
     * IllegalArgumentException unless a FileProvider with that authority covers the file's path,
     * and installApkAfterCheckPermission catches that.
     */
    private fun getInstallApkUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(
            context, "files.${context.packageName}", file
        )
    }

    /**
     * A null intent or null action finishes at once, as does a missing or zero key_action_custom.
     * Codes 24, 20 and 23 store a value sent from the other side and finish; any other code goes
     * to doAction, which decides for itself whether to finish.
     */
    private fun handleAction(intent: Intent?) {
        if (intent == null || intent.action == null) {
            finish()
            return
        }
        val action = intent.getIntExtra("key_action_custom", 0)
        if (action == 0) {
            finish()
        } else if (action == 24) {
            // sync the reward video view count
            val data = intent.getBundleExtra("key_sync_data_each_other")
            if (data != null) {
                // If the bundle is present but lacks the key, 0 is saved as the new count.
                val newCount =
                    data.getInt("key_look_reward_view_count", 0)
                ADHelper.saveLookRewardViewCount(newCount)
            }
            finish()
        } else if (action == 20) {
            // sync the push switch
            val pushSwitch = intent.getBooleanExtra("key_push_switch_value", false)
            UserManager.instance.saveNotificationConfig(pushSwitch)
            finish()
        } else if (action == 23) {
            // sync the flip switch
            val flipSwitch = intent.getBooleanExtra("key_flip_switch_open_value", false)
            // The stored switch is updated first, then the running helper is opened or closed so
            // it matches right away.
            ScreenOrientationHelper.updateSwitch(this, flipSwitch)
            if (flipSwitch) {
                ScreenOrientationHelper.getInstance().open()
            } else {
                ScreenOrientationHelper.getInstance().close()
            }
            finish()
        } else {
            doAction(action)
        }
    }

    /**
     * From Android O an app needs the unknown-sources grant to request installs; below O installs
     * count as allowed. With the grant the install runs at once or after an ad; without it the
     * settings screen opens, behind a confirm popup first when RomUtil's ROM check returns true.
     */
    @SuppressLint("NewApi")
    private fun installApk(activity: Activity, file: File) {
        val allowInstall = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            packageManager.canRequestPackageInstalls()
        } else {
            true
        }
        if (allowInstall) {
            if (ADHelper.adEnabled("YOUR_AD_CODE_ID", "ad_slot_tag_add_app")) {
                showLoading()
                // The lambda ignores the Pair's Boolean, so the install proceeds after any ad
                // completion, shown or failed; only the null reset value is skipped.
                loadAdInterstitials {
                    it ?: return@loadAdInterstitials
                    hideLoading()
                    installApkAfterCheckPermission(activity, file)
                    finish()
                }
            } else {
                installApkAfterCheckPermission(activity, file)
                finish()
            }
        } else {
            if (RomUtil.isXiaomi()) {
                showInstallPermissionSettingPopup(
                    this
                ) { startInstallPermissionSettingActivity(file) }
            } else {
                startInstallPermissionSettingActivity(file)
            }
        }
    }

    /**
     * Any exception, including a FileProvider failure or a missing installer, is only printed;
     * callers still finish the activity afterwards.
     */
    private fun installApkAfterCheckPermission(activity: Activity, file: File) {
        try {
            // Each listed package is re-enabled and unhidden before installing; runCatching per
            // package keeps one failure from skipping the next one or aborting the install.
            val store = arrayOf("com.nearme.gamecenter", "com.oppo.usercenter")
            for (name in store) {
                kotlin.runCatching {
                    Util.enableSystemApp(activity, name)
                    Util.hiddenApplication(activity, name, false)
                }
            }
            val intent = Intent()
                .setAction(Intent.ACTION_VIEW)
                .setDataAndType(
                    getInstallApkUri(activity, file), "application/vnd.android.package-archive"
                )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Grants the receiving installer read access to the content URI, which it could not
            // open otherwise.
            intent.flags = intent.flags or Intent.FLAG_GRANT_READ_URI_PERMISSION
            activity.startActivityForResult(intent, REQ_ACTION_INSTALL_APP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passing null just reloads and shows the ad with no observer attached.
     */
    private fun loadAdInterstitials(onAdComplete: Observer<Pair<Boolean, TTFullScreenVideoAd?>>?) {
        if (aDInterstitialsViewModel == null) {
            aDInterstitialsViewModel = ADInterstitialsViewModel.newViewModel(
                this,
                "ad_install_app"
            )
        }
        aDInterstitialsViewModel!!.let {
            // Old observers are dropped and the value reset to null, so a new observer's first
            // delivery is that null (LiveData replays the current value on observe); callers skip
            // it and react only to this load's result.
            it.adShowComplete.removeObservers(this)
            it.adShowComplete.value = null
            if (onAdComplete != null) {
                it.adShowComplete.observe(this, onAdComplete)
            }
            it.loadAndShowAd(this, "YOUR_AD_CODE_ID", "ad_slot_tag_add_app")
        }
    }

    /**
     * Posts the refresh event before saving the list, and finishes even when the extra is absent.
     */
    private fun saveBaseSpaceApps() {
        val packageNames = intent.getStringArrayListExtra("key_sys_installed_packages")
        if (packageNames != null) {
            EventBus.getDefault().post(
                EventMessage("live_event_update_base_space_app", "live_event_update_base_space_app")
            )
            ProfileAppManager.saveBaseSpaceInstalledPackages(packageNames)
        }

        finish()
    }

    private fun showInstallPermissionSettingPopup(activity: Activity, onEnsure: Runnable) {
        // onEnsure is handed to the popup together with a callback that finishes the activity.
        val popup = InstallPermissionSettingPopup(this, onEnsure) { finish() }

        popup.popupInfo = PopupInfo().apply {
            hasShadowBg = false
            // Width is the app width minus 40 dp; at 1080 px and density 3 that is 1080 - 120 =
            // 960 px.
            maxWidth = XPopupUtils.getAppWidth(activity) - XPopupUtils.dp2px(
                activity, 40f
            )
            isDestroyOnDismiss = true
            // Outside touches and back presses are ignored, so the popup closes only through its
            // own callbacks.
            isDismissOnTouchOutside = false
            isDismissOnBackPressed = false
        }
        popup.show()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun startInstallPermissionSettingActivity(file: File) {
        // Stays false if building or starting the settings intent throws, for example when no
        // activity handles it; then the install is attempted directly, behind the same ad gate as
        // installApk.
        var success = false
        runCatching {
            val packageURI = Uri.parse("package:com.hello.miheapp")
            val intent =
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
            startActivityForResult(intent, REQ_ACTION_MANAGE_UNKNOWN_APP_SOURCES)
            success = true
        }
        if (!success) {
            if (ADHelper.adEnabled(
                    "YOUR_AD_CODE_ID",
                    "ad_slot_tag_add_app"
                )
            ) {
                showLoading()
                loadAdInterstitials { b ->
                    b ?: return@loadAdInterstitials
                    hideLoading()
                    installApkAfterCheckPermission(this, file)
                    finish()
                }
            } else {
                installApkAfterCheckPermission(this, file)
                finish()
            }
        }
    }

    /**
     * Open so subclasses can handle more codes; codes that match no branch leave the activity
     * open.
     */
    open fun doAction(action: Int) {
        when (action) {
            1 -> {
                val setPackageName = intent.getStringExtra("key_install_app_package_name")
                // On this one model, case 1 skips the local install and opens the market for the
                // package instead, finishing only when no package name was sent.
                if ("MI CC9 Pro" == Build.MODEL) {
                    if (!TextUtils.isEmpty(setPackageName)) {
                        marketViewModel.goToAppMarket(this, setPackageName!!, true)
                    } else {
                        finish()
                    }
                    return
                }
                val sourceDir = intent.getStringExtra("key_install_app_source_dir")
                // Tracking fields are set before the empty-path check, so they are recorded even
                // when the install is abandoned.
                TrackAppInstallUtil.setAddAppFrom(intent.getStringExtra("key_install_app_from") ?: "")
                TrackAppInstallUtil.setAddAppMidFrom(
                    intent.getStringExtra(
                        "key_install_app_mid_from"
                    ) ?: ""
                )
                TrackAppInstallUtil.setPackageName(setPackageName ?: "")
                if (TextUtils.isEmpty(sourceDir)) {
                    finish()
                } else {
                    installApk(this, File(sourceDir!!))
                }
            }
            4 -> {
                val packageName = intent.getStringExtra("key_third_package_name")
                val appName = intent.getStringExtra("key_third_app_name")
                val sourceDir = intent.getStringExtra("key_third_app_source_dir")
                // Both the package name and the source directory must be non-empty before a
                // LaunchEventMessage is posted.
                if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(sourceDir)) {
                    finish()
                    return
                }
                EventBus.getDefault().post(
                    LaunchEventMessage(packageName!!, appName!!, sourceDir!!)
                )
                finish()
            }
            21 -> {
                // The key is compared by equality with each LocalConfigKey constant; a missing or
                // unmatched key changes nothing but still finishes.
                val configSwitchKey = intent.getSerializableExtra("key_config_switch_key")
                val configSwitchValue = intent.getBooleanExtra("key_config_switch_value", false)
                if (configSwitchKey == LocalConfigKey.CONFIG_KEY_NETWORK_ENV) {
                    EnvUtil.switchEnv(configSwitchValue)
                } else if (configSwitchKey == LocalConfigKey.CONFIG_KEY_SCREEN_SHOT) {
                    LocalAppConfig.saveScreenShotState(this, configSwitchValue)
                } else if (configSwitchKey == LocalConfigKey.CONFIG_KEY_AUTO_HIDE_APP) {
                    LocalAppConfig.saveAutoHideAppState(this, configSwitchValue)
                } else if (configSwitchKey == LocalConfigKey.CONFIG_ONE_KEY_HIDE_APP) {
                    LocalAppConfig.saveOneKeyHideAppState(this, configSwitchValue)
                } else if (configSwitchKey == LocalConfigKey.CONFIG_KEY_AD_SWITCH) {
                    LocalAppConfig.saveAdSwitch(this, configSwitchValue)
                }
                finish()
            }
            8 -> {
                saveBaseSpaceApps()
            }
            6 -> {
                // Apps tracked by ProfileAppManager are hidden first; if ProfileMainActivity is
                // live it gets an event to handle the rest, otherwise hideAllApp runs here.
                hideAllAppFromProfileAppManager(this)
                if (ProfileMainActivity.activityLive) {
                    EventBus.getDefault().post(
                        EventMessage(
                            "live_event_key_hidden_application", "action return to desktop"
                        )
                    )
                } else {
                    hideAllApp(this)
                }
                finish()
            }
            7 -> {
                // No finish in this branch: finishing is left to the marketIntent observer set up
                // in onCreate, and an empty name leaves the activity open.
                val packageName = intent.getStringExtra("key_install_app_package_name")
                if (!TextUtils.isEmpty(packageName)) {
                    marketViewModel.goToAppMarket(this, packageName!!, true)
                }
            }
            15 -> {
                // Clears profile ownership, then finishes every activity tracked by ActivityStack.
                Util.clearProfileOwner(this)
                ActivityStack.finishAllActivity()
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Only the unknown-sources return is handled. The permission is checked again because the user
     * may have left it off, and the APK path comes from the launch intent, not from data; without
     * permission or path the activity just finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_ACTION_MANAGE_UNKNOWN_APP_SOURCES && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val hasInstallPermission = packageManager.canRequestPackageInstalls()
            val sourceDir = intent.getStringExtra("key_install_app_source_dir")
            if (hasInstallPermission && !TextUtils.isEmpty(sourceDir)) {
                if (ADHelper.adEnabled(
                        "YOUR_AD_CODE_ID",
                        "ad_slot_tag_add_app"
                    )
                ) {
                    showLoading()
                    loadAdInterstitials { b ->
                        b ?: return@loadAdInterstitials
                        hideLoading()
                        installApkAfterCheckPermission(this, File(sourceDir))
                        finish()
                    }
                } else {
                    installApkAfterCheckPermission(this, File(sourceDir))
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // lock to portrait below Android O
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)

        marketViewModel = ViewModelProvider(this)[MarketViewModel::class.java]
        // Registered before handleAction, so a market intent produced during doAction is observed;
        // each emission goes to the market directly or after an ad, then finishes.
        marketViewModel.marketIntent.observe(this) { intent ->
            if (ADHelper.adEnabled(
                    "YOUR_AD_CODE_ID",
                    "ad_slot_tag_add_app"
                )
            ) {
                showLoading()
                loadAdInterstitials { b ->
                    b ?: return@loadAdInterstitials
                    hideLoading()
                    MarketHelper.gotoMarket(this, intent)
                    finish()
                }
            } else {
                MarketHelper.gotoMarket(this, intent)
                finish()
            }
        }

        handleAction(intent)
    }

    override fun onDestroy() {
        // Releases the ad view model only if an ad was ever requested.
        aDInterstitialsViewModel?.destroy()

        super.onDestroy()
    }

    companion object {
        /**
         * Request codes for startActivityForResult; onActivityResult reacts only to
         * REQ_ACTION_MANAGE_UNKNOWN_APP_SOURCES.
         */
        const val REQ_ACTION_INSTALL_APP = 10001
        const val REQ_ACTION_MANAGE_UNKNOWN_APP_SOURCES = 10000
    }
}
