/*
 * A bottom popup lets the user choose between a basic mode and a pro mode. Each choice runs the
 * caller's matching Runnable, and each choice also records an analytics click event. Opening the
 * popup records a view event once per onCreate. A global layout listener reads the pro-mode card's
 * height after layout. It gives the pro-mode text that same height and sets the basic-mode card's
 * bottom margin to it, so the two cards stay in step whenever the pro card resizes.
 */
package com.hello.sandbox.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.lxj.xpopup.core.BottomPopupView

/**
 * Both Runnables are supplied by the caller; the popup only decides which one to run and when.
 */
class ProModeSupportPopup(
    context: Context,
    private val useBaseMode: Runnable,
    private val openProMode: Runnable
) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // Closing with the icon counts as choosing basic mode: it runs useBaseMode, but before
        // dismiss, while the two buttons dismiss first.
        findViewById<View>(R.id.img_close).setOnClickListener {
            useBaseMode.run()
            dismiss()
            SensorsAnalyticsSdkHelper.getInstance().trackMC(E_GUID_WORK_MODE_CLOSE)
        }
        findViewById<View>(R.id.btn_use_base_mode).setOnClickListener {
            dismiss()
            useBaseMode.run()
            SensorsAnalyticsSdkHelper.getInstance().trackMC(E_GUID_WORK_MODE_USE_BASIC)
        }
        findViewById<View>(R.id.btn_open_pro_mode).setOnClickListener {
            dismiss()
            openProMode.run()
            SensorsAnalyticsSdkHelper.getInstance().trackMC(E_GUID_WORK_MODE_USE_WORK)
        }

        val tvProModeFeature: TextView = findViewById(R.id.pro_mode_text)

        val basicModeLayout: LinearLayout = findViewById(R.id.ll_base_mode)
        val advancedModeLayout: LinearLayout = findViewById(R.id.ll_pro_mode)
        // This listener runs on every layout pass and keeps both views in step with the card's
        // current height.
        advancedModeLayout.viewTreeObserver.addOnGlobalLayoutListener { // 获取高级模式大卡片的高度
            // The height is read inside the listener rather than in onCreate, because it stays
            // zero until the card has been measured and laid out.
            val advancedLayoutHeight = advancedModeLayout.height

            // 设置tvProModeFeature的高度为与高级模式大卡片的高度一致
            val layoutParams: LayoutParams =
                tvProModeFeature.layoutParams as LayoutParams
            // Changing these params triggers another layout pass, so they are changed only when
            // the height did.
            if (layoutParams.height == advancedLayoutHeight) return@addOnGlobalLayoutListener
            layoutParams.height = advancedLayoutHeight
            tvProModeFeature.layoutParams = layoutParams

            // 设置基本模式按钮的底部到大卡片高度（层级比大卡片低，实际效果相当于最多只是露出头部，不会比大卡片还高）
            val layoutParams2: LayoutParams =
                basicModeLayout.layoutParams as LayoutParams
            layoutParams2.bottomMargin = advancedLayoutHeight
            basicModeLayout.layoutParams = layoutParams2
        }

        // Records the view event on every onCreate, not on each click.
        SensorsAnalyticsSdkHelper.getInstance().trackMV(E_GUID_WORK_MODE_POPUP)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_pro_mode_support
    }
}
