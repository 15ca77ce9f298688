/*
 * Shows a bottom sheet that urges the user to switch from basic mode to the universal mode, with a
 * message chosen by showType. onCreate binds the inflated layout, builds an HTML string for the
 * given showType and renders it, then wires the help, next and close clicks. Both next buttons
 * dismiss the sheet and then run openProMode, while close runs the optional imgCloseRunnable.
 * Every tap and the initial display send showType to the analytics helper under the key
 * swith_mode_from.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.hello.miheapp.R
import com.hello.sandbox.Constant
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.WebviewAct
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

import org.json.JSONObject

import top.drararen.blackboxa.databinding.PopupSwitchProModeGuideBinding

/**
 * openProMode runs from either confirm button. imgCloseRunnable may be null, in which case closing
 * only dismisses. appName is read only for SHOW_TYPE_1.
 */
class SwitchProModeGuidePopup(
    context: Context,
    private var openProMode: Runnable,
    private val showType: Int,
    private val appName: String = "",
    private val imgCloseRunnable: Runnable? = null
) : BottomPopupView(context) {
    /**
     * These lateinit views are assigned in onCreate, so reading them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var switchBasicModeGuideBinding: PopupSwitchProModeGuideBinding
    private lateinit var imgClose: ImageView
    private lateinit var imgHelp: ImageView
    private lateinit var btnNext: TextView
    private lateinit var tvDescription: TextView

    private fun showSwitchProModeStepDlg() {
        XPopup.Builder(context)
            .maxWidth(XPopupUtils.getAppHeight(context) * 3 / 4)
            .autoOpenSoftInput(false)
            .autoFocusEditText(true)
            .asCustom(SwitchProModeStepGuidePopup(context, openProMode))
            .show()
    }

    override fun onCreate() {
        super.onCreate()
        // Binds to bottomPopupContainer, which holds the view from the layout returned by
        // getImplLayoutId, so this binding class must match that layout.
        switchBasicModeGuideBinding = PopupSwitchProModeGuideBinding.bind(bottomPopupContainer)
        imgClose = switchBasicModeGuideBinding.imgClose
        imgHelp = switchBasicModeGuideBinding.imgHelp
        btnNext = switchBasicModeGuideBinding.btnNext
        tvDescription = switchBasicModeGuideBinding.tvDescription

        // Types 1 to 4 use fixed text with only the first clause highlighted. Any other value,
        // including SHOW_TYPE_5 to SHOW_TYPE_7, takes the else branch. For example, showType 6
        // wraps the switch_pro_mode_guide_des text in the font tag and substitutes it into
        // switch_pro_mode_guide_des_1, so that resource must hold a format placeholder.
        val description = when (showType) {
            SHOW_TYPE_1 -> {
                // the app name is escaped because the text is parsed as HTML
                val basicSpan = "<font color='#47FFE0'>" + "基础模式下运行「${TextUtils.htmlEncode(appName)}」，可能存在卡顿、闪退、崩溃、封号等问题，</font>" +
                        "建议您使用万能模式"
                basicSpan
            }
            SHOW_TYPE_2 -> {
                val basicSpan = "<font color='#47FFE0'>" + "为保证更好的隐身效果，</font>" +
                        "推荐您开启支持所有APP运行的万能模式"
                basicSpan
            }
            SHOW_TYPE_3 -> {
                val basicSpan = "<font color='#47FFE0'>" + "基础模式支持运行的应用种类有限，</font>" +
                        "建议您使用万能模式"
                basicSpan
            }
            SHOW_TYPE_4 -> {
                val basicSpan = "<font color='#47FFE0'>" + "基础模式不支持该软件运行，</font>" + "建议您使用万能模式"
                basicSpan
            }
            else -> {
                // The resource text is inserted without escaping, so any markup in it is parsed
                // together with the font tag.
                val basicSpan = "<font color='#47FFE0'>" + context.getString(R.string.switch_pro_mode_guide_des) + "</font>"
                String.format(context.getString(R.string.switch_pro_mode_guide_des_1), basicSpan)
            }
        }

        // Html.fromHtml turns the font tags into colour spans, so the description shows the
        // highlighted clause in a different colour from the rest.
        tvDescription.text = Html.fromHtml(description)

        ViewUtil.singleClickListener(imgHelp) {
            WebviewAct.start(context, Constant.URL_APP_QUESTION, "常见问题")
        }

        // Dismiss runs before openProMode, so the sheet is already closing when the mode switch
        // starts.
        ViewUtil.singleClickListener(btnNext) {
            dismiss()
            openProMode.run()
            // sensor埋点
            SensorsAnalyticsSdkHelper.getInstance().trackMC(
                "e_olddevice_guide_switch_mode_confirm_mc",
                JSONObject().put("swith_mode_from", showType)
            )
        }

        // imgNext repeats the btnNext behaviour and logs the same event name, so analytics records
        // both taps the same way.
        ViewUtil.singleClickListener(switchBasicModeGuideBinding.imgNext) {
            dismiss()
            openProMode.run()
            // sensor埋点
            SensorsAnalyticsSdkHelper.getInstance().trackMC(
                "e_olddevice_guide_switch_mode_confirm_mc",
                JSONObject().put("swith_mode_from", showType)
            )
        }

        // Closing logs a cancel event rather than a confirm event, and it runs only the optional
        // callback, never openProMode.
        ViewUtil.singleClickListener(imgClose) {
            dismiss()
            imgCloseRunnable?.run()
            // sensor埋点
            SensorsAnalyticsSdkHelper.getInstance().trackMC(
                "e_olddevice_guide_switch_mode_cancel_mc",
                JSONObject().put("swith_mode_from", showType)
            )
        }

        // sensor埋点
        SensorsAnalyticsSdkHelper.getInstance().trackMV(
            "e_olddevice_guide_switch_mode_popup",
            JSONObject().put("swith_mode_from", showType)
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_switch_pro_mode_guide
    }

    /**
     * These values are passed in as showType and reported as swith_mode_from. Only 1 to 4 get
     * dedicated text in onCreate.
     */
    companion object {
        const val SHOW_TYPE_1 = 1

        const val SHOW_TYPE_2 = 2

        const val SHOW_TYPE_3 = 3

        const val SHOW_TYPE_4 = 4

        const val SHOW_TYPE_5 = 5

        const val SHOW_TYPE_6 = 6

        const val SHOW_TYPE_7 = 7
    }
}
