/*
 * Shows a bottom sheet that explains basic mode before the switch happens. In onCreate it binds
 * the inflated layout, wires three click handlers and logs that the popup was shown. The check
 * icon toggles a "don't show again" state. The next button dismisses the sheet, saves that choice
 * through SwitchModeGuideHelper, runs the confirm action and logs the choice. The close icon only
 * dismisses and logs.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.lxj.xpopup.core.BottomPopupView

import org.json.JSONObject

import top.drararen.blackboxa.databinding.PopupSwitchBasicModeGuideBinding

class SwitchBasicModeGuidePopup(context: Context, private var confirm: Runnable) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_switch_basic_mode_guide
    }

    private lateinit var switchBasicModeGuideBinding: PopupSwitchBasicModeGuideBinding
    private lateinit var btnNext: TextView
    private lateinit var imgClose: ImageView
    private lateinit var imgSelect: ImageView

    override fun onCreate() {
        super.onCreate()
        // The binding is made over bottomPopupContainer, which holds the layout given by
        // getImplLayoutId, so the views must exist before this runs.
        switchBasicModeGuideBinding = PopupSwitchBasicModeGuideBinding.bind(bottomPopupContainer)
        btnNext = switchBasicModeGuideBinding.btnNext
        imgClose = switchBasicModeGuideBinding.imgClose
        imgSelect = switchBasicModeGuideBinding.ivSelect

        ViewUtil.singleClickListener(imgSelect) {
            imgSelect.setSelected(!imgSelect.isSelected())
        }

        ViewUtil.singleClickListener(btnNext) {
            dismiss()
            // A checked icon writes false, so isNeedShowBasicGuideDlg skips this popup on later
            // switches.
            if (imgSelect.isSelected) {
                SwitchModeGuideHelper.updateShowBasicGuide(context, false)
            }
            confirm.run()
            // description_show is 1 when the user checked "don't show again" and 0 otherwise.
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_switch_basic_mode_description_confirm_mc",
                JSONObject().put("description_show",
                    if (imgSelect.isSelected) 1 else 0))
        }

        ViewUtil.singleClickListener(imgClose) {
            // Confirm is not run here, so closing leaves the mode unchanged.
            dismiss()
            SensorsAnalyticsSdkHelper.getInstance()
                .trackMC("e_switch_basic_mode_description_cancel_mc")
        }

        SensorsAnalyticsSdkHelper.getInstance()
            .trackMV("e_switch_basic_mode_description_popup")
    }
}
