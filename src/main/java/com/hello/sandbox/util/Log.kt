/*
 * Wraps android.util.Log so that every call does nothing unless logEnable is true. Because the
 * flag starts false, nothing is logged until a caller sets it. The overloads that take lambdas
 * build the message and throwable only when logging is on, so costly string building or exception
 * creation is skipped while it is off. The String overloads get a message the caller has already
 * built. @JvmStatic lets Java callers write Log.d(...) without going through INSTANCE.
 */
package com.hello.sandbox.util

object Log {

    /**
     * Every method reads this flag on each call, so a change takes effect from the next log call.
     */
    var logEnable = false

    @JvmStatic
    fun w(tag: String, msg: () -> String, tr: () -> Throwable) {
        // Both lambdas run only inside the check, so with logging off neither is invoked.
        if (logEnable) android.util.Log.w(tag, msg(), tr())
    }

    @JvmStatic
    fun e(tag: String, msg: () -> String, tr: () -> Throwable) {
        if (logEnable) android.util.Log.e(tag, msg(), tr())
    }

    @JvmStatic
    fun i(tag: String, msg: () -> String, tr: () -> Throwable) {
        if (logEnable) android.util.Log.i(tag, msg(), tr())
    }

    @JvmStatic
    fun d(tag: String, msg: () -> String, tr: () -> Throwable) {
        if (logEnable) android.util.Log.d(tag, msg(), tr())
    }

    @JvmStatic
    fun v(tag: String, msg: () -> String, tr: () -> Throwable) {
        if (logEnable) android.util.Log.v(tag, msg(), tr())
    }


    /**
     * Only msg is deferred here; with logging off the lambda never runs.
     */
    @JvmStatic
    fun w(tag: String, msg: () -> String) {
        if (logEnable) android.util.Log.w(tag, msg())
    }

    @JvmStatic
    fun e(tag: String, msg: () -> String) {
        if (logEnable) android.util.Log.e(tag, msg())
    }

    @JvmStatic
    fun i(tag: String, msg: () -> String) {
        if (logEnable) android.util.Log.i(tag, msg())
    }

    @JvmStatic
    fun d(tag: String, msg: () -> String) {
        if (logEnable) android.util.Log.d(tag, msg())
    }

    @JvmStatic
    fun v(tag: String, msg: () -> String) {
        if (logEnable) android.util.Log.v(tag, msg())
    }


    /**
     * The caller builds the message string before this runs, even when logging is off.
     */
    @JvmStatic
    fun w(tag: String, msg: String) {
        if (logEnable) {
            android.util.Log.w(tag, msg)
        }
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        if (logEnable) {
            android.util.Log.e(tag, msg)
        }
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        if (logEnable) {
            android.util.Log.i(tag, msg)
        }
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (logEnable) {
            android.util.Log.d(tag, msg)
        }
    }
}
