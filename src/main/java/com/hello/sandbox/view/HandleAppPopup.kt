/*
 * Fills a confirm dialog for one app from the given texts and callbacks. onCreate sets the icon,
 * name and message, then wires each of up to three buttons so that it dismisses the popup and then
 * runs its own Runnable. The views found in onCreate come from popup_handle_app, the layout named
 * by getImplLayoutId, so every id looked up there must exist in that layout.
 */
package com.hello.sandbox.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asks to confirm an action on one app, showing its icon and name: add, stop, clear or remove.
 * [useProfileFramework], when given, adds a third choice: do it in pro mode instead.
 */
class HandleAppPopup @JvmOverloads constructor(
    context: Context,
    private val name: String,
    private val icon: Drawable?,
    private val confirm: Runnable,
    private val cancel: Runnable,
    private val msg: String,
    private val confirmText: String,
    private val cancelText: String,
    private val useProfileFramework: Runnable? = null,
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.popup_handle_app

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.handle_app_icon).setImageDrawable(icon)
        findViewById<TextView>(R.id.handle_app_name).text = name
        findViewById<TextView>(R.id.handle_app_msg).text = msg
        val ok = findViewById<TextView>(R.id.popup_confirm)
        ok.text = confirmText
        // The popup is dismissed before the callback runs, so a callback that opens another popup
        // does so while this one is already closing.
        ViewUtil.singleClickListener(ok) {
            dismiss()
            confirm.run()
        }
        val no = findViewById<TextView>(R.id.popup_cancel)
        no.text = cancelText
        ViewUtil.singleClickListener(no) {
            dismiss()
            cancel.run()
        }
        val pro = findViewById<TextView>(R.id.handle_app_pro)
        pro.visibility = if (useProfileFramework == null) View.GONE else View.VISIBLE
        ViewUtil.singleClickListener(pro) {
            dismiss()
            useProfileFramework?.run()
        }
    }
}
