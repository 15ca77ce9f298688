/*
 * Reads the status bar height from the system's own dimension, and wraps click listeners so that
 * repeated taps are dropped.
 */
package com.hello.sandbox.common.util

import android.content.res.Resources
import android.os.SystemClock
import android.view.View

object ViewUtil {
    private const val CLICK_INTERVAL = 500L

    /** The height of the status bar, in pixels. */
    @JvmStatic
    fun statusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // An id of 0 means the system has no such resource, so the height is taken as 0.
        return if (id == 0) 0 else res.getDimensionPixelSize(id)
    }

    /** A click listener that ignores a second click within half a second, so one tap acts once. */
    @JvmStatic
    fun singleClickListener(view: View, listener: View.OnClickListener) {
        // Starting at minus the interval lets the very first tap through, even when
        // elapsedRealtime is still under 500. Each wrapped view keeps its own time.
        var lastClick = -CLICK_INTERVAL
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // For example, with taps at 1000 and 1300 ms the second is dropped, while a tap at
            // 1500 acts.
            if (now - lastClick >= CLICK_INTERVAL) {
                lastClick = now
                listener.onClick(it)
            }
        }
    }
}
