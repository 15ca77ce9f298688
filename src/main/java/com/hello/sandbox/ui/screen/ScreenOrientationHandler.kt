/*
 * Binder stub that serves IScreenOrientationManager calls by forwarding each one unchanged to the
 * ScreenOrientationAction it was built with.
 */
package com.hello.sandbox.ui.screen

import android.os.RemoteException
import aidl.IScreenFlippedListener
import aidl.IScreenOrientationManager

class ScreenOrientationHandler(val action: ScreenOrientationAction) : IScreenOrientationManager.Stub() {

    override fun close() {
        action.close()
    }

    override fun open() {
        action.open()
    }

    @Throws(RemoteException::class)
    override fun registerScreenFlippedListener(packageName: String, listener: IScreenFlippedListener) {
        action.registerScreenFlippedListener(packageName, listener)
    }
}
