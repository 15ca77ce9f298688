package com.hello.sandbox.ui.screen

import android.content.Context
import aidl.IScreenFlippedListener
import aidl.IScreenOrientationManager
import com.hello.sandbox.util.SharedPrefUtils

/**
 * The screen-flip switch: its stored state, and the Binder side that flips the listeners of the
 * sandboxed apps.
 */
object ScreenOrientationHelper : ScreenOrientationAction {
    private const val KEY_SWITCH = "screen_flip_switch_open"
    private val listeners = HashMap<String, IScreenFlippedListener>()
    private val manager = ScreenOrientationHandler(this)

    @JvmStatic
    fun getInstance(): IScreenOrientationManager = manager

    @JvmStatic
    fun isSwitchOpen(context: Context): Boolean =
        SharedPrefUtils.getBooleanWithDefault(context, KEY_SWITCH, false)

    @JvmStatic
    fun updateSwitch(context: Context, open: Boolean) {
        SharedPrefUtils.saveData(context, KEY_SWITCH, open)
    }

    override fun close() = notifyListeners(false)

    override fun open() = notifyListeners(true)

    override fun registerScreenFlippedListener(pkg: String?, listener: IScreenFlippedListener?) {
        if (pkg != null && listener != null) listeners[pkg] = listener
    }

    private fun notifyListeners(flipped: Boolean) {
        listeners.values.forEach { it.onScreenFlipped(flipped) }
    }
}
