/*
 * Shows a centered guide dialog before a game app opens, with a toggleable don't-show-again mark.
 * Confirming dismisses it, saves the opt-out through OpenGameGuideHelper when the mark is
 * selected, and then runs the confirm callback. Closing with the icon dismisses it without running
 * the callback.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.lxj.xpopup.core.CenterPopupView

class OpenGameAppGuidePopup(context: Context, private val confirm: Runnable) :
  CenterPopupView(context) {
  private lateinit var btnNext: TextView
  private lateinit var imgClose: ImageView
  private lateinit var imgSelect: ImageView

  override fun getImplLayoutId(): Int {
    return R.layout.popup_open_game_app_guide
  }

  override fun onCreate() {
    super.onCreate()
    btnNext = findViewById(R.id.btn_next)
    imgClose = findViewById(R.id.img_close)
    imgSelect = findViewById(R.id.iv_select)
    // The image's selected state holds the don't-show-again choice, and the next button reads it
    // when clicked.
    ViewUtil.singleClickListener(imgSelect) {
      imgSelect.isSelected = !imgSelect.isSelected
    }
    ViewUtil.singleClickListener(btnNext) {
      //设置这个弹框不再提示
      dismiss()
      if (imgSelect.isSelected) {
        OpenGameGuideHelper.updateShowOpenGameGuide(context, false)
      }
      confirm.run()
    }
    ViewUtil.singleClickListener(imgClose) {
      dismiss()
    }
  }
}
