/*
 * Small view and display helpers. dp2px rounds to the nearest pixel: 1dp at density 2.75 gives
 * 2.75 + 0.5 = 3.25, truncated to 3.
 */
package com.hello.sandbox.util

import android.content.Context
import android.view.View
import android.view.ViewGroup

object UIUtils {
    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidthInPx(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeightInPx(context: Context): Int = context.resources.displayMetrics.heightPixels
}
