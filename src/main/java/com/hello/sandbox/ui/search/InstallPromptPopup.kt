/*
 * Picks and shows the popup that comes before an app package is added. When checkAbi is set,
 * showConfirmPopup first checks the package ABI, and an incompatible package stops there with
 * either a pro-mode guide plus an optional help notification or an incompatibility popup. Next it
 * turns away packages that would leave 50 MB or less of storage. Only after both checks does it
 * show the confirm popup and log a view event. The @JvmStatic methods are the actions that the
 * popups' runnable wrappers call back into.
 */
package com.hello.sandbox.ui.search

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

import androidx.core.app.NotificationCompat

import com.hello.miheapp.R
import com.hello.sandbox.Constant
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.profile.owner.ui.act.OpenProfileOwnerGuideActivity
import com.hello.sandbox.ui.WebviewAct
import com.hello.sandbox.ui.guide.SwitchModeGuideHelper
import com.hello.sandbox.util.DeviceHelper
import com.hello.sandbox.util.GuideFirstShowUtil
import com.hello.sandbox.profile.owner.ui.act.ActivityActionRunnable
import com.hello.sandbox.profile.owner.ui.act.ProfileActionRunnable
import com.hello.sandbox.ui.password.PasswordRunnable
import com.hello.sandbox.profile.owner.ui.act.StringArgsPopupRunnable
import com.hello.sandbox.util.QQJumpHelper
import com.hello.sandbox.util.SplashHelper
import com.hello.sandbox.util.WorkModeUtil
import com.hello.sandbox.utils.AbiUtils
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.HandleAppPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.XPopupUtils

import java.io.File

import org.json.JSONObject

import top.drararen.blackboxa.app.push.PushNotificationHelper

import com.lxj.xpopup.core.PopupInfo

object InstallPromptPopup {

    fun showConfirmPopup(
        act: Activity,
        file: File,
        name: String,
        icon: Drawable,
        confirm: Runnable,
        cancel: Runnable,
        from: String,
        checkAbi: Boolean,
        useProfileFramework: Runnable? = null,
        customText: String? = null,
        cancelText: String? = null,
        confirmText: String? = null,
        modeType: String = "basic_mode"
    ) {
        // 安装包ABI与当前环境不兼容
        if (checkAbi && !AbiUtils.isSupport(file)) {
            // Names the package's bitness for the incompatibility text: 32-bit when it supports
            // only 32-bit, otherwise 64-bit.
            val shortText = if (AbiUtils.isSupport32Only(file)) "32位" else "64位"
            // Only a 32-bit-only package on a device that can open pro mode gets the guide; every
            // other incompatible package gets the incompatibility popup.
            if (AbiUtils.isSupport32Only(file) && WorkModeUtil.canOpenProMode()) {
                SwitchModeGuideHelper.showSwitchProModeGuidePopup(
                    act,
                    4,
                    openProMode = {
                        OpenProfileOwnerGuideActivity.start(act, true, true)
                    }
                )
                // The help notification is built only when notifyMessageAddArm32App returns true,
                // and it is posted only if notifications are enabled.
                if (GuideFirstShowUtil.notifyMessageAddArm32App(act)) {
                    val intent = Intent(act, WebviewAct::class.java).apply {
                        putExtra("url", Constant.URL_APP_QUESTION + "&questionId=6")
                        putExtra("title", "常见问题")
                        putExtra("start_from_profile_owner", false)
                    }
                    // The explicit Intent constructor sets component, so the !! holds. The web
                    // view activity is switched to enabled without killing the app, so a tap on
                    // the notification can open it.
                    act.packageManager.setComponentEnabledSetting(
                        intent.component!!,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    // The request code is the current time in milliseconds narrowed to Int.
                    // FLAG_IMMUTABLE stops whoever fires the intent from changing its URL and
                    // title extras.
                    val pendingIntent = PendingIntent.getActivity(
                        act, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_IMMUTABLE
                    )!!
                    if (PushNotificationHelper.notificationEnabled) {
                        val builder = NotificationCompat.Builder(act, "mi_he_app_channel_id")
                            .setContentTitle("32位软件安装失败？")
                            .setContentText("快来看看怎么解决这个问题>>")
                            .setSmallIcon(SplashHelper.getAppIcon())
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true)
                        // The id is fixed at 1, so a new notification replaces any earlier one
                        // still shown.
                        PushNotificationHelper.notificationManager.notify(1, builder.build())
                    }
                }
            } else {
                showInCompatbilityPop(act, name, shortText)
            }
            // Both ABI branches return here, so an incompatible package never reaches the space
            // check or the confirm popup.
            return
        }
        // 安装包大小加50MB不小于剩余空间时提示空间不足
        val remainingSpace = DeviceHelper.getDataDirectorySize()
        // A size of 0 or less skips the check. 50*1024*1024 = 52,428,800 bytes, so with 100 MB
        // free, files of 50 MB or more are refused.
        if (remainingSpace > 0L){
            if (file.length() + 50*1024*1024 >= remainingSpace){
                showNoSpacePop(act, name)
                return
            }
        }
        // Confirm goes through StringArgsPopupRunnable with the origin, name and mode. The cancel
        // lambda runs the caller's cancel first, then logs the cancel event. Null text arguments
        // fall back to string resources, and the description is formatted with the app name.
        val popupView: BasePopupView = HandleAppPopup(
            act,
            name,
            icon,
            StringArgsPopupRunnable(confirm, from, name, modeType, 1),
            {
                cancel.run()
                SensorsAnalyticsSdkHelper.getInstance().trackMC("add_app_popup_cancel",
                    JSONObject().put("add_app_from",from))
            },
            customText ?: act.getString(R.string.install_description, name),
            confirmText ?: act.getString(R.string.install_confirm),
            cancelText ?: act.getString(R.string.install_concel),
            useProfileFramework
        )
        val popupInfo = PopupInfo()
        popupInfo.hasShadowBg = false
        // The popup is 40 dp narrower than the app window; a 1080 px app at density 3 gets at most
        // 1080 − 120 = 960 px. Outside touches and back presses are ignored, so only a button
        // closes it.
        popupInfo.maxWidth = XPopupUtils.getAppWidth(act) - XPopupUtils.dp2px(act, 40f)
        popupInfo.isDestroyOnDismiss = true
        popupInfo.isDismissOnTouchOutside = false
        popupInfo.isDismissOnBackPressed = false
        popupView.popupInfo = popupInfo
        popupView.show()
        // The view event is logged once per shown popup, tagged with origin and mode type.
        SensorsAnalyticsSdkHelper.getInstance().trackMV("add_app_popup",
            JSONObject().put("add_app_from",from).put("mode_type",modeType))
    }

    /** The add prompt's confirm (through StringArgsPopupRunnable). */
    @JvmStatic
    fun onConfirmClicked(confirm: Runnable, from: String, name: String, modeType: String) {
        // confirm runs before tracking, so if it throws, the confirm event is not logged.
        confirm.run()
        SensorsAnalyticsSdkHelper.getInstance().trackMC("add_app_popup_confirm",
            JSONObject().put("add_app_from",from).put("add_app_mc_name",name).put("mode_type",modeType))
    }

    /** The no-space popup's confirm (through PasswordRunnable): nothing, the popup only informs. */
    @JvmStatic
    fun noSpaceConfirm() {}

    /** The no-space popup's cancel (through ProfileActionRunnable): nothing. */
    @JvmStatic
    fun noSpaceCancel() {}

    @JvmStatic
    fun jumpToQqGroup(act: Activity) {
        QQJumpHelper.jumpQQGroup(act)
    }

    private fun showInCompatbilityPop(
        act:Activity, appName:String, abiText:String
    ) {

        // Cancel is an empty lambda. The settings below match the confirm popup: no shadow, 40 dp
        // narrower than the app, closable only by its buttons.
        val popupView: BasePopupView = BasePopup(
            act,
            act.getString(R.string.install_incompatibility_prompt_title),
            act.getString(R.string.install_incompatibility_prompt_description,appName,abiText),
            ActivityActionRunnable(act, 1),
            {
            },
            act.getString(R.string.incompatibility_confirm),
            act.getString(R.string.incompatibility_cancel)
            )
        val popupInfo = PopupInfo()
        popupInfo.hasShadowBg = false
        popupInfo.maxWidth = XPopupUtils.getAppWidth(act) - XPopupUtils.dp2px(act,40f)
        popupInfo.isDestroyOnDismiss = true
        popupInfo.isDismissOnTouchOutside = false
        popupInfo.isDismissOnBackPressed = false
        popupView.popupInfo = popupInfo
        popupView.show()

    }

    private fun showNoSpacePop(
        act:Activity, appName:String
    ) {

        val popupView: BasePopupView =
            BasePopup(
                act,
                act.getString(R.string.DISK_FULL_TITLE),
                act.getString(R.string.DISK_FULL_DESCRIPTION, appName),
                PasswordRunnable.popupInstance,
                ProfileActionRunnable.INSTALL_PROMPT_ACTION,
                act.getString(R.string.popup_confirm),
                act.getString(R.string.popup_cancel)
            )
        // Same width and dismissal settings as the other two popups.
        val popupInfo = PopupInfo()
        popupInfo.hasShadowBg = false
        popupInfo.maxWidth = XPopupUtils.getAppWidth(act) - XPopupUtils.dp2px(act,40f)
        popupInfo.isDestroyOnDismiss = true
        popupInfo.isDismissOnTouchOutside = false
        popupInfo.isDismissOnBackPressed = false
        popupView.popupInfo = popupInfo
        popupView.show()

    }
}
