/*
 * Builds and shows a NoticePopup with fixed settings: no shadow, a width 40dp less than the app
 * width, destroyed on dismiss, and closable only from inside the popup. The optional callback
 * receives the popup's lifecycle events.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.util.XPopupUtils

object NoticeHelper {

  fun showNoticeDlg(
    context: Context,
    callback: XPopupCallback? = null
  ) {
    val popup = NoticePopup(context)
    val popupInfo = com.lxj.xpopup.core.PopupInfo().apply {
      this.hasShadowBg = false
      this.maxWidth = XPopupUtils.getAppWidth(context) - XPopupUtils.dp2px(context, 40f)
      this.isDestroyOnDismiss = true
      this.isDismissOnTouchOutside = false
      this.isDismissOnBackPressed = false
      this.xPopupCallback = callback
    }
    popup.popupInfo = popupInfo
    popup.show()
  }
}
