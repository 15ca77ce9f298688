/*
 * Contract for switching screen flipping on or off and registering a flip listener per package
 * name.
 */
package com.hello.sandbox.ui.screen

import android.os.RemoteException
import aidl.IScreenFlippedListener

interface ScreenOrientationAction {

    fun close()
    fun open()

    @Throws(RemoteException::class)
    fun registerScreenFlippedListener(pkg: String?, listener: IScreenFlippedListener?)
}
