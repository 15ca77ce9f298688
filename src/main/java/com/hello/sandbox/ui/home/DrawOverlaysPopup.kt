/*
 * Shows a centered popup asking the user to grant the draw-over-other-apps permission, with two
 * guide images, a confirm button, a later button and a close icon. Callers go through the
 * companion, which builds the popup with fixed PopupInfo settings and shows it. show() logs an
 * exposure event tagged with popupFrom and modeType. Each button dismisses the popup, runs exactly
 * one of the two caller runnables and logs a click event with the same tags. Confirm runs
 * confirmRunnable, while later and close both run cancelRunnable.
 */
package com.hello.sandbox.ui.home

import android.content.Context
import android.provider.Settings
import com.bumptech.glide.Glide
import com.hello.miheapp.R
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.util.GuideFirstShowUtil
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.bumptech.glide.request.RequestOptions
import org.json.JSONObject
import com.lxj.xpopup.core.PopupInfo
import top.drararen.blackboxa.databinding.DrawOverlaysPopupBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class DrawOverlaysPopup(context: Context,
                        private val confirmRunnable: Runnable,
                        private val cancelRunnable: Runnable,
                        private val popupFrom: String,
                        private val modeType: String) : CenterPopupView(context) {
    private lateinit var binding: DrawOverlaysPopupBinding
    companion object {
        fun show(context: Context,
                 confirmRunnable: Runnable,
                 cancelRunnable: Runnable,
                 fromType: String? = null) {
            // A null fromType falls back to "open_app". This path shows the popup unconditionally
            // and passes no modeType, so showInner uses its "basic_mode" default.
            showInner(context, confirmRunnable, cancelRunnable, fromType ?: "open_app")
        }

        fun showWithCondition(context: Context,
                              confirmRunnable: Runnable,
                              cancelRunnable: Runnable,
                              modeType: String = "basic_mode") {
            // The popup appears only when the overlay permission is missing and GuideFirstShowUtil
            // allows it. Otherwise cancelRunnable runs at once, so the caller carries on exactly
            // as if the user had declined.
            if (!Settings.canDrawOverlays(context) && GuideFirstShowUtil.needShowDrawOverlaysPopup(context)) {
                showInner(context, confirmRunnable, cancelRunnable, "open_app_frist", modeType)
            } else {
                cancelRunnable.run()
            }
        }

        private fun showInner(context: Context,
                              confirmRunnable: Runnable,
                              cancelRunnable: Runnable,
                              popupFrom: String,
                              modeType: String = "basic_mode"
        ) {
            val popup: DrawOverlaysPopup =
                DrawOverlaysPopup(context, confirmRunnable, cancelRunnable, popupFrom, modeType)



            // autoDismiss is off and outside-touch and back dismissal are disabled, so the user
            // can close the popup only through its three buttons, each of which calls dismiss()
            // itself. With isDestroyOnDismiss set, every call builds a fresh instance.
            popup.popupInfo = PopupInfo().apply {
                autoDismiss = false
                // The width cap is 40dp narrower than XPopupUtils.getAppWidth(context).
                maxWidth = XPopupUtils.getAppWidth(context) - XPopupUtils.dp2px(context, 40f)
                isDestroyOnDismiss = true
                isDismissOnTouchOutside = false
                isDismissOnBackPressed = false
            }

            popup.show()
        }


    }

    override fun onCreate() {
        super.onCreate()

        // binding is lateinit and assigned only here, so touching it before onCreate throws.
        binding = DrawOverlaysPopupBinding.bind(contentView)

        ViewUtil.singleClickListener(binding.imgClose) { onCloseClick() }

        ViewUtil.singleClickListener(binding.btnCancel) { onLaterClick() }
        ViewUtil.singleClickListener(binding.btnConfirm) { onConfirmClick() }

        // RoundedCorners takes its radius in pixels, so the 20 on both guide images does not scale
        // with screen density.
        Glide.with(context).load(R.drawable.draw_overlays_popup_guide_1)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20))).into(binding.imgGuide1)

        Glide.with(context).load(R.drawable.draw_overlays_popup_guide_2)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20))).into(binding.imgGuide2)

    }

    override fun getImplLayoutId(): Int {
        return R.layout.draw_overlays_popup
    }


    override fun show(): BasePopupView {
        // The exposure event is sent on every show() call, before the base class displays the
        // view.
        SensorsAnalyticsSdkHelper.getInstance().trackMV("e_suspend_authority_popup", JSONObject()
            .put("suspend_authority_popup_from", this.popupFrom)
            .put("mode_type", this.modeType))
        return super.show()
    }


    private fun onConfirmClick() {
        // The popup is dismissed before confirmRunnable runs, and the click is logged only after
        // the callback returns. If the callback throws, no confirm event is sent.
        this.dismiss()
        confirmRunnable.run()
        SensorsAnalyticsSdkHelper.getInstance().trackMC("e_suspend_authority_confirm", JSONObject()
            .put("suspend_authority_popup_from", this.popupFrom)
            .put("mode_type", this.modeType))
    }



    /**
     * Here the cancel callback runs before logging, so an exception from it skips the "later"
     * event.
     */
    private fun onLaterClick() {
        this.dismiss()
        this.cancelRunnable.run()
        SensorsAnalyticsSdkHelper.getInstance().trackMC("e_suspend_authority_later", JSONObject()
            .put("suspend_authority_popup_from", this.popupFrom)
            .put("mode_type", this.modeType))
    }

    private fun onCloseClick() {
        this.dismiss()
        // Unlike the later button, close logs its event before running cancelRunnable, so the
        // event is sent even if the callback throws.
        SensorsAnalyticsSdkHelper.getInstance().trackMC("e_suspend_authority_close", JSONObject()
            .put("suspend_authority_popup_from", this.popupFrom)
            .put("mode_type", this.modeType))
        this.cancelRunnable.run()
    }

}
