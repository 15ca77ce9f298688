/*
 * Shows a centered popup that guides the user to allow installing unknown apps. Each button first
 * dismisses the popup, then runs the matching callback, then records an analytics event. The close
 * icon and the cancel button do the same thing. It reuses the draw-overlays layout but replaces
 * its title and tip text, and loads two guide images with Glide using rounded corners. An
 * impression event is tracked every time onCreate runs.
 */
package com.hello.sandbox.profile.owner.ui.guide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.lxj.xpopup.core.CenterPopupView
import top.drararen.blackboxa.databinding.DrawOverlaysPopupBinding

class InstallPermissionSettingPopup(
    context: Context,
    private val confirmRunnable: Runnable,
    private val cancelRunnable: Runnable? = null
) : CenterPopupView(context) {

    /**
     * Bound from contentView in onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DrawOverlaysPopupBinding

    public override fun onCreate() {
        super.onCreate()
        binding = DrawOverlaysPopupBinding.bind(contentView)
        // cancelRunnable is optional and is skipped when null. The popup is dismissed before the
        // callback runs.
        ViewUtil.singleClickListener(binding.imgClose) {
            dismiss()
            cancelRunnable?.run()
            SensorsAnalyticsSdkHelper.getInstance().trackMV("e_add_unknown_app_popup_cancel")
        }
        ViewUtil.singleClickListener(binding.btnCancel) {
            dismiss()
            cancelRunnable?.run()
            SensorsAnalyticsSdkHelper.getInstance().trackMV("e_add_unknown_app_popup_cancel")
        }
        // Only this path runs confirmRunnable, which the constructor requires.
        ViewUtil.singleClickListener(binding.btnConfirm) {
            dismiss()
            confirmRunnable.run()
            SensorsAnalyticsSdkHelper.getInstance().trackMV("e_add_unknown_app_popup_confirm")
        }
        // Sets both ratios to 1 and asks for a new layout so the view is measured again with them.
        // The second image gets the same treatment below.
        with(binding.ivGuide1) {
            heightRatio = 1f
            widthRatio = 1f
            requestLayout()
        }
        with(binding.ivGuide2) {
            heightRatio = 1f
            widthRatio = 1f
            requestLayout()
        }

        // The shared layout's title is overwritten with the install-permission title.
        binding.tvTitle.setText(com.hello.miheapp.R.string.prompt_popup_title)

        // Glide's RoundedCorners radius is in pixels, so 20 px does not scale with screen density.
        Glide.with(context)
            .load(R.drawable.img_guide_install_1)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(binding.ivGuide1)
        Glide.with(context)
            .load(R.drawable.img_guide_install_2)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(binding.ivGuide2)

        binding.tvTip.setText(com.hello.miheapp.R.string.open_install_app_tip)
        SensorsAnalyticsSdkHelper.getInstance().trackMV("e_add_unknown_app_popup")
    }

    /**
     * The binding in onCreate is built from this layout, so the layout must contain every view
     * that DrawOverlaysPopupBinding references.
     */
    public override fun getImplLayoutId(): Int {
        return R.layout.draw_overlays_popup
    }
}
