package com.hello.sandbox.ui.guide

import android.content.Context
import b8.c
import com.lxj.xpopup.util.g_2

object NoticeHelper {

  fun showNoticeDlg(
    context: Context,
    callback: c? = null
  ) {
    val popup = NoticePopup(context)
    // The settings are set on the info object before show(). The callback may stay null.
    val popupInfo = z7.c().apply {
      this.f = false
      this.c = g_2.m(context) - g_2.f(context, 40f)
      this.g = true
      this.b = false
      this.a = false
      this.e = callback
    }
    popup.popupInfo = popupInfo
    popup.show()
  }
}
