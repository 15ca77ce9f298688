/*
 * Posts work to a Handler on the main thread, or queues it on one background thread named au-io,
 * so background tasks run one at a time in the order they were given.
 */
package com.hello.sandbox.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs work on the main thread or on one background thread.
 */
object Au {
    private val main = Handler(Looper.getMainLooper())
    /**
     * Every io call shares this one thread, so a long task delays everything queued behind it.
     */
    private val io: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "au-io") }

    @JvmStatic
    fun io(runnable: Runnable) {
        io.execute(runnable)
    }

    @JvmStatic
    fun post(runnable: Runnable) {
        main.post(runnable)
    }

    @JvmStatic
    fun postDelayed(context: Context?, runnable: Runnable, delayMillis: Long) {
        main.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) {
        // Removes only main-thread posts of this runnable; work already queued with io still runs.
        main.removeCallbacks(runnable)
    }
}
