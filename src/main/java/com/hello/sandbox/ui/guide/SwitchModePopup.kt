/*
 * Shows a bottom popup for choosing between a basic mode and a pro mode, with the current mode
 * highlighted. The caller passes the current mode flag and one Runnable per mode. onCreate binds
 * the layout, styles both rows from the flag, then wires the click handlers. Each handler
 * dismisses the popup before running its action and sending an analytics click event.
 */
package com.hello.sandbox.ui.guide

import android.content.Context

import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.lxj.xpopup.core.BottomPopupView

import top.drararen.blackboxa.databinding.PopupModeSwitchBinding

class SwitchModePopup(
    context: Context,
    private val isBasic: Boolean,
    private val basicMode: Runnable,
    private val proMode: Runnable
) : BottomPopupView(context) {

    /**
     * Assigned only in onCreate, so any read before that throws.
     */
    private lateinit var modeSwitchBinding: PopupModeSwitchBinding

    override fun getImplLayoutId() = R.layout.popup_mode_switch

    override fun onCreate() {
        super.onCreate()
        // Binds to the container that the base popup fills with the layout from getImplLayoutId.
        modeSwitchBinding = PopupModeSwitchBinding.bind(bottomPopupContainer)

        // Exactly one row looks selected: alpha 1 and isSelected true, while the other row gets
        // alpha 0.5 and its unselected title and color.
        if (isBasic) {
            modeSwitchBinding.tvBasicTitle.text =
                resources.getString(R.string.switch_basic_mode_title_selected)
            modeSwitchBinding.tvBasicTitle.setTextColor(resources.getColor(R.color.white_80_opacity))
            modeSwitchBinding.imageBasic.alpha = 1f
            modeSwitchBinding.imageBasic.isSelected = true

            modeSwitchBinding.tvProTitle.text =
                resources.getString(R.string.switch_pro_mode_title_normal)
            modeSwitchBinding.tvProTitle.setTextColor(resources.getColor(R.color.color_50_4ED4BD))
            modeSwitchBinding.imagePro.alpha = 0.5f
            modeSwitchBinding.imagePro.isSelected = false


        } else {
            modeSwitchBinding.tvBasicTitle.text =
                resources.getString(R.string.switch_basic_mode_title_normal)
            modeSwitchBinding.tvBasicTitle.setTextColor(resources.getColor(R.color.white_50_opacity))
            modeSwitchBinding.imageBasic.alpha = 0.5f
            modeSwitchBinding.imageBasic.isSelected = false

            modeSwitchBinding.tvProTitle.text =
                resources.getString(R.string.switch_pro_mode_title_selected)
            modeSwitchBinding.tvProTitle.setTextColor(resources.getColor(R.color.color_4ED4BD))
            modeSwitchBinding.imagePro.alpha = 1f
            modeSwitchBinding.imagePro.isSelected = true
        }


        ViewUtil.singleClickListener(modeSwitchBinding.imgClose) {
            dismiss()
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_switch_mode_popup_close_mc")

        }
        // Neither mode row checks isBasic, so tapping the mode already in use still runs its
        // Runnable.
        ViewUtil.singleClickListener(modeSwitchBinding.rlSwitchBasicMode) {
            dismiss()
            basicMode.run()
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_switch_mode_popup_basic_mc")


        }
        ViewUtil.singleClickListener(modeSwitchBinding.rlSwitchProMode) {
            dismiss()
            proMode.run()
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_switch_mode_popup_work_mc")

        }

        // A view event is sent once each time onCreate runs.
        SensorsAnalyticsSdkHelper.getInstance().trackMV("e_switch_mode_popup_mv")
    }
}
