package com.hello.sandbox.ui.screen

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Publishes the screen-flip Binder ([ScreenOrientationHandler]) to the apps of the space. */
class ScreenOrientationService : Service() {
    override fun onBind(intent: Intent?): IBinder = ScreenOrientationHelper.getInstance().asBinder()
}
