/*
 * Shows a bottom sheet with a three-page banner of step images and captions that walk the user
 * through switching to the universal mode. onCreate binds the layout, configures the banner and
 * its indicator, fills the adapter, and wires the two buttons. btnNext dismisses the sheet, runs
 * confirm and logs a confirm event, while imgClose only dismisses. A view event is logged each
 * time onCreate runs.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.view.pager2banner.Banner
import com.hello.sandbox.view.pager2banner.IndicatorView
import com.lxj.xpopup.core.BottomPopupView

import top.drararen.blackboxa.databinding.PopupSwitchProModeStepGuideBinding

import display.DisplayUtils

/**
 * confirm is run only from btnNext, never on close.
 */
class SwitchProModeStepGuidePopup ( context: Context,
                                    private var confirm: Runnable) : BottomPopupView(context) {
    private lateinit var banner: Banner
    private lateinit var btnNext: TextView
    private lateinit var imgClose: ImageView
    /**
     * All four lateinit fields are set at the start of onCreate and must not be read before it.
     */
    private lateinit var switchProModeGuideBinding: PopupSwitchProModeStepGuideBinding

    override fun onCreate() {
        super.onCreate()
        switchProModeGuideBinding = PopupSwitchProModeStepGuideBinding.bind(bottomPopupContainer)
        banner = switchProModeGuideBinding.banner
        btnNext = switchProModeGuideBinding.btnNext
        imgClose = switchProModeGuideBinding.imgClose

        // With auto play off, pages change only when the user swipes.
        banner.setAutoPlay(false)
        banner.setIndicator(IndicatorView(context).apply {
            setIndicatorColor(ContextCompat.getColor(context, R.color.indicator_normal))
            setIndicatorSpacing(DisplayUtils.dpToPx(4.0f))
            setIndicatorSelectorColor(ContextCompat.getColor(context, R.color.indicator_selected))
            setIndicatorStyle(0)
        })

        // The order of the add calls sets the page order: step 1, then 2, then 3, each pairing a
        // drawable with its caption string.
        val list = arrayListOf<SwitchModeGuideInfo>()
        list.add(SwitchModeGuideInfo(
            context.resources.getDrawable(R.drawable.switch_pro_step_1),
            context.getString(R.string.switch_pro_mode_guide_description_1)
        ))
        list.add(SwitchModeGuideInfo(
            context.resources.getDrawable(R.drawable.switch_pro_step_2),
            context.getString(R.string.switch_pro_mode_guide_description_2)
        ))
        list.add(SwitchModeGuideInfo(
            context.resources.getDrawable(R.drawable.switch_pro_step_3),
            context.getString(R.string.switch_pro_mode_guide_description_3)
        ))

        banner.setAdapter(SwitchModeGuideAdapter(list))

        ViewUtil.singleClickListener(btnNext) {
            this.dismiss()
            confirm.run()
            // sensor埋点
            SensorsAnalyticsSdkHelper.getInstance().trackMC("e_olddevice_guide_switch_mode_question_confirm_mc")
        }

        // Closing skips confirm and logs no event, so the mode stays unchanged.
        ViewUtil.singleClickListener(imgClose) {
            this.dismiss()
        }

        // sensor埋点
        SensorsAnalyticsSdkHelper.getInstance().trackMV("e_olddevice_guide_switch_mode_question_popup")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_switch_pro_mode_step_guide
    }
}
