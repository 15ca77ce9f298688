/*
 * Reads the screen width from the system display metrics, and switches a view between shown and
 * gone.
 */
package com.hello.sandbox.common.util

import android.content.res.Resources
import android.view.View

/** View helpers. */
object Vu {
    /**
     * The full display width in pixels, as the system resources report it.
     */
    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** Shows the view when [show], else hides it without keeping its space. */
    @JvmStatic
    fun gone(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }
}
