/*
 * Builds the PopupWindow from the Builder's view, size and flags only when show is called, and
 * keeps it so that dismiss can close it.
 */
package popup

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

/** A small tip floating near the top of an activity's window. */
class Bubble(private val builder: Builder) {
    var popupWindow: PopupWindow? = null
        private set

    class Builder(val context: Context, val contentView: View) {
        var layoutParams: ViewGroup.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        var dismissOnOutsideTouch = true
        var focusable = true
    }

    fun show() {
        val window = PopupWindow(builder.contentView, builder.layoutParams.width, builder.layoutParams.height, builder.focusable)
        window.isOutsideTouchable = builder.dismissOnOutsideTouch
        popupWindow = window
        // The Builder's context must be an Activity; any other context makes this cast throw.
        val anchor = (builder.context as Activity).window.decorView
        // The bubble sits a fifth of the window's height down, for example 400 px in a 2000 px
        // window.
        window.showAtLocation(anchor, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, anchor.height / 5)
    }

    fun dismiss() {
        popupWindow?.takeIf { it.isShowing }?.dismiss()
    }
}
