/*
 * Shows short toasts through the application context, so a caller needs no activity at hand.
 */
package com.hello.sandbox.common.ui

import top.drararen.blackboxa.app.App

/** A short toast over the app's context. */
object Toast {
    @JvmStatic
    fun message(text: String?) {
        android.widget.Toast.makeText(App.appContext, text, android.widget.Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun message(resId: Int) {
        // The string resource is resolved first, then shown the same way.
        message(App.appContext.getString(resId))
    }
}
