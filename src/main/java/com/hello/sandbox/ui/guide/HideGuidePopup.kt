/*
 * Shows a bottom sheet that steps through three fixed guide pages in a ViewPager2, which only its
 * button can advance. A page-change callback records the current index and relabels the button.
 * The button's click handler reads that index to move forward, or to dismiss on the last page.
 */
package com.hello.sandbox.ui.guide

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.lxj.xpopup.core.BottomPopupView

class HideGuidePopup(context: Context) : BottomPopupView(context) {

  /**
   * Written by onPageSelected and read by the next button to decide whether to advance or dismiss.
   */
  private var currentPosition = 0
  private lateinit var viewPager2: ViewPager2
  private lateinit var btnNext: Button
  private lateinit var imgClose: ImageView

  override fun getImplLayoutId(): Int {
    return R.layout.popup_hide_guide
  }

  override fun onCreate() {
    super.onCreate()
    viewPager2 = findViewById(R.id.viewPager2)
    btnNext = findViewById(R.id.btn_next)
    imgClose = findViewById(R.id.img_close)
    //禁止滑动
    viewPager2.isUserInputEnabled = false
    val guideList = ArrayList<HideGuideInfo>()
    guideList.add(
      HideGuideInfo(
        context.getString(R.string.hide_guide_title_1),
        context.resources.getDrawable(R.drawable.hide_bg_guide1),
        context.getString(R.string.hide_guide_description_1)
      )
    )
    guideList.add(
      HideGuideInfo(
        context.getString(R.string.hide_guide_title_2),
        context.resources.getDrawable(R.drawable.hide_bg_guide2),
        context.getString(R.string.hide_guide_description_2)
      )
    )
    guideList.add(
      HideGuideInfo(
        context.getString(R.string.hide_guide_title_3),
        context.resources.getDrawable(R.drawable.hide_bg_guide3),
        context.getString(R.string.hide_guide_description_3)
      )
    )
    val guideAdapter = GuideAdapter(guideList)
    viewPager2.adapter = guideAdapter

    viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        currentPosition = position
        // The last index is size - 1. With three pages, page 2 shows the finishing label and pages
        // 0 and 1 show the next-step label.
        if (position == guideList.size - 1) {
          btnNext.text = "好的"
        } else {
          btnNext.text = "下一步"
        }
      }
    })
    ViewUtil.singleClickListener(btnNext) {
      // On pages 0 and 1 this sets currentPosition + 1, which fires onPageSelected and updates the
      // label. On page 2 it closes the popup.
      if (currentPosition != guideList.size - 1) {
        viewPager2.currentItem = currentPosition + 1
      } else {
        dismiss()
      }
    }
    ViewUtil.singleClickListener(imgClose) {
      dismiss()
    }
  }
}
