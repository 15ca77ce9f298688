/*
 * Shows a centered notice dialog whose description is assembled from string resources and rendered
 * as HTML, with two app names colored inline. The confirm button and the close icon both just
 * dismiss it.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import android.text.Html
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.lxj.xpopup.core.CenterPopupView

class NoticePopup(context: Context) : CenterPopupView(context) {

  private lateinit var textTitle: TextView
  private lateinit var textDescription: TextView
  private lateinit var confirmButton: Button
  private lateinit var closeImg: ImageView

  override fun onCreate() {
    super.onCreate()
    textTitle = findViewById(com.hello.sandbox.R.id.title)
    textDescription = findViewById(R.id.description)
    confirmButton = findViewById(R.id.btn_confirm)
    closeImg = findViewById(R.id.img_close)
    textTitle.text = context.getString(R.string.notice_popup_title)
    // Each app name is wrapped in a font tag so that Html.fromHtml colors it. The wrapped strings
    // are then substituted into the description template by String.format.
    val app1 = "<font color='#3EC0AA'>" + context.getString(R.string.notice_popup_app1) + "</font>"
    val app2 = "<font color='#3EC0AA'>" + context.getString(R.string.notice_popup_app2) + "</font>"
    val description1 = String.format(
      context.getString(R.string.notice_popup_description1),
      app1,
      app2
    )
    // The plain description comes first, and the formatted text with the colored names is appended
    // directly after it.
    val description =
      context.getString(R.string.notice_popup_description) + description1
    // HTML rendering ignores plain newlines, so each \n becomes a br tag to keep the line breaks.
    textDescription.text =Html.fromHtml(description.replace("\n", "<br />"))
    confirmButton.text = context.getString(R.string.notice_popup_confirm)

    ViewUtil.singleClickListener(confirmButton) {
      dismiss()
    }
    ViewUtil.singleClickListener(closeImg) {
      dismiss()
    }
  }

  override fun getImplLayoutId(): Int {
    return R.layout.popup_notice_layout
  }
}
