package com.hello.sandbox.ui.screen

import android.content.Context
import android.os.RemoteCallbackList
import android.os.RemoteException
import aidl.IScreenFlippedListener
import aidl.IScreenOrientationManager
import com.hello.sandbox.util.SharedPrefUtils

/**
 * The screen-flip switch: its stored state, and the Binder side that flips the listeners of the
 * sandboxed apps.
 */
object ScreenOrientationHelper : ScreenOrientationAction {
    private const val KEY_SWITCH = "screen_flip_switch_open"
    /** The space apps' listeners; one whose process dies drops out. */
    private val listeners = RemoteCallbackList<IScreenFlippedListener>()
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
        if (pkg != null && listener != null) listeners.register(listener, pkg)
    }

    private fun notifyListeners(flipped: Boolean) {
        val count = listeners.beginBroadcast()
        try {
            // a listener that died since the last call throws; the list drops it when told of its death
            for (i in 0 until count) {
                try {
                    listeners.getBroadcastItem(i).onScreenFlipped(flipped)
                } catch (e: RemoteException) {
                }
            }
        } finally {
            listeners.finishBroadcast()
        }
    }
}
