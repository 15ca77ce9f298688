/*
 * Guides the user into a work-profile mode by first clearing overlay and background-popup
 * permission gates, then either launching the profile-side activity or provisioning a managed
 * profile. The static start() runs from other screens: it checks the overlay permission, then the
 * background-popup permission, then calls startInner(), which tries the profile activity and falls
 * back to this guide if that throws. Inside the guide, the create button runs the same order as an
 * instance chain: checkCanDrawOverlays, checkPopBackgroundPermission, doOpenProfile. Returning
 * from either permission screen re-enters checkCanDrawOverlays, so the gates are checked again
 * before provisioning.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.hello.miheapp.R
import com.hello.sandbox.Constant
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.ui.WebviewAct
import com.hello.sandbox.ui.home.DrawOverlaysPopup
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.lock.AppLockActivity
import com.hello.sandbox.ui.splash.SplashAct
import com.hello.sandbox.util.GlideImageLoader
import com.hello.sandbox.util.LocalAppConfig
import com.hello.sandbox.util.OaidHelper
import com.hello.sandbox.util.PopBackgroundPermissionUtil
import com.hello.sandbox.util.SystemAlertWindow
import com.hello.sandbox.util.WorkModeUtil
import com.hello.sandbox.utils.RomUtil
import com.hello.sandbox.view.BackgroundPermissionPopup
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.showPopup
import org.json.JSONObject
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.app.push.PushHelper
import top.drararen.blackboxa.app.push.PushMessage
import top.drararen.blackboxa.databinding.ActivityOpenProfileOwnerGuideBinding

class OpenProfileOwnerGuideActivity : AppCompatActivity() {
    companion object {
        const val TAG = "OpenProfileOwnerGuideActivity"

        /** The cancel of start's background-permission popup (through ProfileActionRunnable): nothing. */
        fun noopStart() {}

        /** The cancel of the guide's background-permission popup (through NoArgActionRunnable): nothing. */
        @JvmStatic
        fun noopPopBackgroundPermission() {}

        /**
         * 开启多开
         */
        fun start(
            activity: Activity,
            isProContinue: Boolean = false,
            fromProfile: Boolean = false,
            fromSplash: Boolean = false,
            push: PushMessage? = null
        ) {
            // The overlay gate is checked before the background-popup gate, so a device failing
            // both sees only the overlay popup on this call; the background check runs on a later
            // call once overlays are granted.
            if (RomUtil.isVivo() && !Settings.canDrawOverlays(activity) && WorkModeUtil.isProMode(
                    activity
                )
            ) {
                // Splash and lock screens hand off to HomeAct and finish instead of showing a
                // popup over themselves.
                if (activity is SplashAct || activity is AppLockActivity) {
                    HomeAct.start(activity, false, false, push, true)
                    activity.finish()
                    return
                }
                DrawOverlaysPopup.show(
                    activity,
                    { openOverlaySettings(activity) },
                    {},
                    "open_profile"
                )
                return
            }
            // The fixed Build.MODEL value only counts when RomUtil.isXiaomi() also holds, while
            // RomUtil.isVivo() matches on its own; both need pro mode and a missing
            // background-popup permission.
            if (((Build.MODEL == "2211133C" && RomUtil.isXiaomi()) || RomUtil.isVivo()) && !PopBackgroundPermissionUtil.hasPopupBackgroundPermission(
                    activity
                ) && WorkModeUtil.isProMode(
                    activity
                )
            ) {
                if (activity is SplashAct || activity is AppLockActivity) {
                    HomeAct.start(activity, false, false, push, true)
                    activity.finish()
                    return
                }
                BackgroundPermissionPopup(
                    activity,
                    activity.getString(R.string.prompt_popup_title),
                    activity.getString(R.string.background_show_popup_description),
                    ActivityActionRunnable(activity, 0),
                    ProfileActionRunnable.GUIDE_ACTION,
                    activity.getString(R.string.background_show_popup_open),
                    activity.getString(R.string.clear_password_cancel)
                ).showPopup(activity)
                // Status 0 marks that the popup was shown; the 1 below is sent after startInner()
                // whether or not the launch succeeded.
                trackBackgroundPermissionStatus(0)
                return
            }
            startInner(activity, isProContinue, fromProfile, fromSplash, push)
            trackBackgroundPermissionStatus(1)
        }

        /**
         * Launches the profile-side activity and records the resulting mode; any exception from
         * the launch moves control to the fallback branch instead of escaping to the caller.
         */
        private fun startInner(
            activity: Activity,
            isProContinue: Boolean,
            fromProfile: Boolean,
            fromSplash: Boolean,
            push: PushMessage?
        ) {
            kotlin.runCatching {
                Util.startActivity(
                    activity,
                    "com.hello.sandbox.profile.owner.START_DPC",
                    ProfileMainActivity::class.java
                ) {
                    // Util.packBaseModeConfig fills the bundle, which is sent under the standard
                    // provisioning admin-extras key so the receiving activity gets the base mode
                    // settings.
                    val bundle = PersistableBundle()
                    Util.packBaseModeConfig(activity, bundle)
                    // The push extra is added only when there is a message to forward.
                    if (push != null) {
                        it.putExtra("push_handler.push_arg", push)
                    }
                    it.putExtra(
                        DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE,
                        bundle
                    )
                    it.putExtra("client_switch_pro_mode", true)
                }
            }.onSuccess {
                SensorsAnalyticsSdkHelper.getInstance()
                    .trackMC("e_client_switch_work_mode_start")
                // Work mode 2 is saved only after a successful launch; the failure branch saves 1
                // instead.
                WorkModeUtil.saveWorkMode(activity, 2)
                activity.finish()
                // The mode-switch success event is sent only for callers continuing a pro switch.
                if (isProContinue) {
                    val json = JSONObject()
                    json.put("mode_name", "work_mode")
                    SensorsAnalyticsSdkHelper.getInstance().trackMC("e_switch_mode_success", json)
                }
            }.onFailure {
                // From splash there is no guide to return to, so control goes to HomeAct;
                // otherwise the guide opens with "from" set, which onCreate reads to change the
                // jump button.
                if (fromSplash) {
                    HomeAct.start(activity)
                } else {
                    val intent = Intent(activity, OpenProfileOwnerGuideActivity::class.java)
                    intent.putExtra("from", fromProfile)
                    activity.startActivity(intent)
                }
                WorkModeUtil.saveWorkMode(activity, 1)
                // Push is set up only when an OAID is already known; an empty value skips
                // registration.
                if (OaidHelper.oaid.isNotEmpty()) {
                    PushHelper.init(activity.application, OaidHelper.oaid)
                    PushHelper.register()
                }
            }
        }

        /**
         * Reports nothing unless RomUtil.isVivo() is true, so these status numbers only come from
         * those devices.
         */
        private fun trackBackgroundPermissionStatus(status: Int) {
            if (RomUtil.isVivo()) {
                SensorsAnalyticsSdkHelper.getInstance().trackMC(
                    "mc_pop_background_permission",
                    JSONObject().put("BACKGROUND_PERMISSION_STATUS", status)
                )
            }
        }

        /**
         * Uses request code 102400, the same code onActivityResult matches to resume the
         * permission chain.
         */
        fun startSystemAlertWindow(activity: Activity) {
            SystemAlertWindow.start(activity, 102400)
        }

        /**
         * The package: URI opens the overlay setting for this app. This is a plain launch with no
         * result callback, unlike requestOverlayPermission.
         */
        private fun openOverlaySettings(activity: Activity) {
            val intent =
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.data = Uri.parse("package:" + activity.packageName)
            activity.startActivity(intent)
        }
    }

    /**
     * Lazy, so the reflective static factory is called with layoutInflater only on first use in
     * onCreate, after super.onCreate has run.
     */
    private val viewBinding by lazy {
        ActivityOpenProfileOwnerGuideBinding::class.java.getMethod(
            "a",
            LayoutInflater::class.java
        )
            .invoke(null, layoutInflater) as ActivityOpenProfileOwnerGuideBinding
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The chain only resumes if overlays are now allowed, so a
     * denial leaves the guide waiting.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (Settings.canDrawOverlays(this)) {
                SensorsAnalyticsSdkHelper.getInstance().trackMC(
                    "e_suspend_authority_open_success",
                    JSONObject().put("suspend_authority_popup_from", "open_profile")
                )
                checkCanDrawOverlays()
            }
        }

    /**
     * Request code 102400 is the one passed to SystemAlertWindow.start; on return the whole check
     * chain runs again, whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            102400 -> {
                checkCanDrawOverlays()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and recording of this window unless local config allows
        // them.
        if (!LocalAppConfig.canScreenShot(this)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        setContentView(viewBinding.root)
        val fromProfile = intent.getBooleanExtra("from", false)
        // When opened from the profile side, the button only closes the guide instead of also
        // opening ProfileOwnerFakeHomeAct.
        ViewUtil.singleClickListener(viewBinding.tvJumpNext) {
            if (!fromProfile) {
                ProfileOwnerFakeHomeAct.start(it.context)
            }
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_create_work_mode_jump_mc")
            finish()
        }
        if (fromProfile) {
            viewBinding.tvJumpNext.setText("关闭")
        }
        // The create button enters the permission chain rather than provisioning directly.
        ViewUtil.singleClickListener(viewBinding.btnCreateProfileOwner) {
            checkCanDrawOverlays()
        }
        GlideImageLoader.getInstance().loadSVGAFromAssets(
            App.getContext(), "file:///android_asset/switch_pro_mode_guide.svga",
            viewBinding.svgaImage
        )
        SensorsAnalyticsSdkHelper.getInstance().trackMV("e_create_work_mode_mv")
    }

    /**
     * Back presses are ignored, so the guide is left only through the jump button or a started
     * flow.
     */
    override fun onBackPressed() {
    }

    /**
     * First gate: without overlay permission under RomUtil.isVivo(), the popup's confirm goes
     * through requestOverlayPermission, whose result callback re-enters here.
     */
    private fun checkCanDrawOverlays() {
        if (RomUtil.isVivo() && !Settings.canDrawOverlays(this)) {
            DrawOverlaysPopup.show(
                this,
                { requestOverlayPermission() },
                {},
                "open_profile"
            )
            return
        }
        checkPopBackgroundPermission()
    }

    private fun requestOverlayPermission() {
        val intent =
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        intent.data = Uri.parse("package:" + this.packageName)
        activityResultLauncher.launch(intent)
    }

    /**
     * Second gate: the popup's confirm opens SystemAlertWindow with code 102400, so
     * onActivityResult restarts the chain from the overlay check.
     */
    private fun checkPopBackgroundPermission() {
        if (RomUtil.isVivo() && !PopBackgroundPermissionUtil.hasPopupBackgroundPermission(this)) {
            BackgroundPermissionPopup(
                this,
                getString(R.string.prompt_popup_title),
                getString(R.string.background_show_popup_description_popu_back_vivo),
                { SystemAlertWindow.start(this, 102400) },
                NoArgActionRunnable.GUIDE_ACTION,
                getString(R.string.incompatibility_open_now),
                getString(R.string.incompatibility_cancel)
            ).showPopup(this)
            return
        }
        doOpenProfile()
    }

    /**
     * When Util.isProvisioningAllowed says no, the popup still lets the user try provisioning
     * anyway or read the FAQ.
     */
    private fun doOpenProfile() {
        if (Util.isProvisioningAllowed(this)) {
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_create_work_mode_mc")
            Util.provisionManagedProfile(this)
        } else {
            BasePopup(
                this,
                getString(R.string.prompt_popup_title),
                getString(R.string.device_provisioning_not_allow_description),
                clickCloseFunc = {
                    openFaq()
                },
                clickOKFunc = {
                    startProvisioning()
                },
                okText = getString(R.string.device_provisioning_sure),
                closeText = getString(R.string.device_provisioning_cancel)
            ).showPopup(this)
        }
    }

    /**
     * Same tracking and provisioning call as the allowed branch, reached from the popup's OK
     * button.
     */
    private fun startProvisioning() {
        SensorsAnalyticsSdkHelper.getInstance().trackMC("e_create_work_mode_mc")
        Util.provisionManagedProfile(this)
    }

    /**
     * Opens the FAQ entry with questionId 5 in the in-app WebviewAct.
     */
    private fun openFaq() {
        val faqUrl = Constant.URL_APP_QUESTION + "&questionId=5"
        Intent(this, WebviewAct::class.java).apply {
            putExtra("url", faqUrl)
            putExtra("title", "常见问题")
            putExtra("start_from_profile_owner", false)
        }.run {
            startActivity(this)
        }
    }
}
