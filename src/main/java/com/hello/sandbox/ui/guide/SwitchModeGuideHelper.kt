/*
 * Opens the mode-switch dialogs and stores whether the basic-mode guide should still appear. The
 * pro entry point goes to the mode chooser once work mode is added, and to the pro guide
 * otherwise. The basic entry point always opens the chooser, but wraps openBasicMode so that the
 * basic guide appears first while the stored flag is true. Each popup is sized from the app height
 * and destroyed on dismiss.
 */
package com.hello.sandbox.ui.guide

import android.content.Context

import com.hello.sandbox.common.util.MetricsUtil
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.WorkModeUtil
import com.lxj.xpopup.util.XPopupUtils

import kotlin.math.min

import com.lxj.xpopup.core.PopupInfo

object SwitchModeGuideHelper {

    /**
     * A missing value reads as true, so the basic guide shows until the user turns it off.
     */
    private const val KEY = "close_switch_basic_tip"

    fun showSwitchProModeDlg(
        context: Context,
        openBasicMode: Runnable,
        openProMode: Runnable,
        isProMode: Int,
    ) {
        // Without work mode the chooser is skipped, and the pro guide runs openProMode as its
        // confirm action.
        if (WorkModeUtil.isWorkModeAdded(context)) {
            showSwitchModePopUp(context, true, openBasicMode, openProMode)
        } else {
            showSwitchProModeGuidePopup(context, isProMode, openProMode = openProMode)
        }
    }

    fun showSwitchBasicModeDlg(
        context: Context,
        openBasicMode: Runnable,
        openProMode: Runnable,
    ) {
        showSwitchModePopUp(
            context, false, openBasicMode = {
                // Show the basic mode guide first unless the user turned it off
                if (isNeedShowBasicGuideDlg(context)) {
                    val guidePopup = SwitchBasicModeGuidePopup(context, openBasicMode)

                    val window = XPopupUtils.getAppHeight(context)
                    guidePopup.popupInfo = PopupInfo().apply {
                        // Example: an app height of 2400 px gives 2100, and the smaller of that
                        // and 780 dp becomes the cap.
                        maxHeight = min(window * 7 / 8, MetricsUtil.dp(780f))
                        hasShadowBg = false
                        isDestroyOnDismiss = true
                        isDismissOnTouchOutside = true
                        isDismissOnBackPressed = true
                    }

                    guidePopup.show()
                } else {
                    openBasicMode.run()
                }
            }, openProMode = openProMode
        )
    }

    fun showSwitchProModeGuidePopup(
        context: Context,
        isProMode: Int,
        appName: String = "",
        newPackage: Runnable? = null,
        openProMode: Runnable,
    ) {
        val guidePopup = SwitchProModeGuidePopup(
            context, openProMode, isProMode, appName, newPackage
        )

        val window = XPopupUtils.getAppHeight(context)
        guidePopup.popupInfo = PopupInfo().apply {
            // Example: an app height of 2000 px caps the popup at 1500 px.
            maxHeight = window * 3 / 4
            hasShadowBg = false
            isDestroyOnDismiss = true
            // Outside taps and the back key are ignored, so only the popup's own controls close
            // the pro guide.
            isDismissOnTouchOutside = false
            isDismissOnBackPressed = false
        }

        guidePopup.show()
    }

    fun showSwitchModePopUp(
        context: Context,
        isProMode: Boolean,
        openBasicMode: Runnable,
        openProMode: Runnable,
    ) {
        val popup = SwitchModePopup(
            context, isProMode, openBasicMode, openProMode
        )

        val window = XPopupUtils.getAppHeight(context)
        popup.popupInfo = PopupInfo().apply {
            maxHeight = window * 3 / 4
            hasShadowBg = false
            isDestroyOnDismiss = true
            isDismissOnTouchOutside = true
            isDismissOnBackPressed = true
        }

        popup.show()
    }

    private fun isNeedShowBasicGuideDlg(context: Context): Boolean {
        // Defaults to true when the key has never been saved.
        return SharedPrefUtils.getBooleanWithDefault(context, KEY, true)
    }

    fun updateShowBasicGuide(context: Context, value: Boolean) {
        // Only SwitchBasicModeGuidePopup calls this in the shown code, and it passes false.
        SharedPrefUtils.saveData(context, KEY, value)
    }
}
