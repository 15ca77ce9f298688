/*
 * Wraps a ViewPager2 and an optional IndicatorView in one frame. A single main-thread Runnable
 * advances the pager and reposts itself every PAGE_TIME ms. It is posted on attach when autoPlay
 * is on, removed on detach, and reset by setAutoPlay. Only the pager's page-selected callback
 * moves the indicator's current dot. setIndicator and setAdapter each copy the adapter's item
 * count into the indicator, so either may be called first.
 */
package com.hello.sandbox.view.pager2banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Pages shown side by side, swiped or turned every few seconds, with dots below. */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val pager = ViewPager2(context)
    private val handler = Handler(Looper.getMainLooper())
    private var autoPlay = true
    private var indicator: IndicatorView? = null
    private val turn = object : Runnable {
        override fun run() {
            val count = pager.adapter?.itemCount ?: 0
            // The page wraps around: with 4 pages, page 3 turns to (3+1)%4 = 0. With 0 or 1 page
            // nothing moves, but the loop keeps rescheduling itself.
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            handler.postDelayed(this, PAGE_TIME)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator?.current = position
            }
        })
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        // Removing first keeps at most one pending turn; repeated calls would otherwise stack
        // runnables and speed up paging.
        handler.removeCallbacks(turn)
        if (autoPlay && isAttachedToWindow) handler.postDelayed(turn, PAGE_TIME)
    }

    fun setIndicator(indicator: IndicatorView) {
        this.indicator?.let { removeView(it) }
        this.indicator = indicator
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        indicator.pageCount = pager.adapter?.itemCount ?: 0
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        pager.adapter = adapter
        indicator?.pageCount = adapter.itemCount
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoPlay) handler.postDelayed(turn, PAGE_TIME)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(turn)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val PAGE_TIME = 3000L
    }
}
