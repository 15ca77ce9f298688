/*
 * Builds a centred XPopup dialog from popup_base and fills the title, message and both buttons in
 * onCreate. popupInfo can be changed at construction or by callers before show. Each button has a
 * single-click guard and dismisses before running its action, so the action runs while the dialog
 * closes. The onDismiss callback runs after every close, whether from a button, Back or an outside
 * touch.
 */
package com.hello.sandbox.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.lxj.xpopup.core.CenterPopupView

/**
 * A dialog with a title, a message and an OK button, plus a close button when [closeText]
 * is given and [showClose] is set. Each button closes the dialog and then runs its action; [onDismiss] runs whenever it
 * closes.
 */
open class BasePopup @JvmOverloads constructor(
    context: Context,
    private val title: String,
    private val content: String,
    private val clickOKFunc: Runnable?,
    private val clickCloseFunc: Runnable?,
    private val okText: String,
    private val closeText: String = "",
    dismissOnTouchOutside: Boolean = true,
    private val onDismiss: Runnable? = null,
    private val showClose: Boolean = true,
) : CenterPopupView(context) {
    init {
        // Written at construction, so it is in place before the dialog is shown.
        popupInfo.isDismissOnTouchOutside = dismissOnTouchOutside
    }

    override fun getImplLayoutId() = R.layout.popup_base

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.popup_title).text = title
        findViewById<TextView>(R.id.popup_content).text = content
        val ok = findViewById<TextView>(R.id.popup_confirm)
        ok.text = okText
        ViewUtil.singleClickListener(ok) {
            dismiss()
            clickOKFunc?.run()
        }
        val no = findViewById<TextView>(R.id.popup_cancel)
        no.text = closeText
        // Either empty text or showClose being false hides the button. UpgradeChecker's forced
        // dialog hides it with empty text alone.
        no.visibility = if (closeText.isEmpty() || !showClose) View.GONE else View.VISIBLE
        ViewUtil.singleClickListener(no) {
            dismiss()
            clickCloseFunc?.run()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after every close, including the button clicks, which dismiss first.
        onDismiss?.run()
    }
}
