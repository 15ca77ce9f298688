/*
 * A ViewPager that ignores all touch input, so pages change only through calls from code; the
 * one-argument setCurrentItem jumps to the page without animation.
 */
package com.hello.sandbox.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {
    constructor(context: Context, set: AttributeSet?) : super(context, set)

    constructor(context: Context) : super(context)

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }

    override fun setCurrentItem(item: Int) {
        // Forces smoothScroll to false, so callers that pass only an index never see a slide
        // animation.
        super.setCurrentItem(item, false)
    }

    /**
     * Returning false means the pager never takes touch events away from its child views.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning false leaves swipe gestures unconsumed, so the user cannot drag between pages.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, y)
    }
}
