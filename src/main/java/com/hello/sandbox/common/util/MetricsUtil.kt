/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel: at density
 * 2.75, 8dp gives 22.
 */
package com.hello.sandbox.common.util

import android.content.res.Resources

/** Sizes in pixels for the screen's density. */
object MetricsUtil {
    @JvmStatic
    fun dp(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * These are computed once, when the object loads.
     */
    @JvmField val DP_8 = dp(8f)
    @JvmField val DP_10 = dp(10f)
    @JvmField val DP_12 = dp(12f)
    @JvmField val DP_18 = dp(18f)
}
