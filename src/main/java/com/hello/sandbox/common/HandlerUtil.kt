/*
 * Delays work on the main thread on behalf of an activity. When the delay ends, it checks that the
 * activity still exists before running the work.
 */
package com.hello.sandbox.common

import android.app.Activity
import android.os.Handler
import android.os.Looper

object HandlerUtil {
    private val main = Handler(Looper.getMainLooper())

    /** Runs [runnable] on the main thread after [delayMillis], unless the activity is gone by then. */
    @JvmStatic
    fun postDelayed(activity: Activity, runnable: Runnable, delayMillis: Long) {
        main.postDelayed({
            if (!activity.isDestroyed) runnable.run()
        }, delayMillis)
    }
}
