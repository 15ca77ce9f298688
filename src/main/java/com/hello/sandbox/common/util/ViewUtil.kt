package com.hello.sandbox.common.util

import android.os.SystemClock
import android.view.View

object ViewUtil {
    private const val CLICK_INTERVAL = 500L

    /** A click listener that ignores a second click within half a second, so one tap acts once. */
    @JvmStatic
    fun singleClickListener(view: View, listener: View.OnClickListener) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick >= CLICK_INTERVAL) {
                lastClick = now
                listener.onClick(it)
            }
        }
    }
}
