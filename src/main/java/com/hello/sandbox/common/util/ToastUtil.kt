/*
 * Short messages go through Toast.message. Alerts are built here with the long duration over the
 * application context.
 */
package com.hello.sandbox.common.util

import com.hello.sandbox.common.ui.Toast
import top.drararen.blackboxa.app.App

object ToastUtil {
    @JvmStatic
    fun message(text: String?) = Toast.message(text)

    /** A message the user must notice: shown for longer than [message]. */
    @JvmStatic
    fun alert(text: String?) {
        android.widget.Toast.makeText(App.appContext, text, android.widget.Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun alert(resId: Int) = alert(App.appContext.getString(resId))
}
