package handler

import android.os.Build
import java.lang.Thread.UncaughtExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passes coroutine exceptions to the thread's uncaught exception pre-handler on API levels 26 and 27.
 */
internal class AndroidExceptionHandler() : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
    // Holds `this` until the lookup has run, then the found method or null.
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, e: Throwable) {
        // Only API levels 26 and 27 are handled; other levels ignore the exception.
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            return
        }
        val current = _preHandler
        // `this` marks "not looked up yet", so a cached null is not searched again.
        val preHandler = if (current !== this) current as Method? else (runCatching {
                Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            }.getOrNull()?.takeIf {
                // The method is invoked with a null receiver, so it must be public and static.
                Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
            }.also { _preHandler = it })

        ((preHandler?.invoke(null)) as? UncaughtExceptionHandler)
            ?.uncaughtException(Thread.currentThread(), e)
    }
}
