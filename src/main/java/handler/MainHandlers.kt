package handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

internal object MainHandlers {
    // Creates the main-thread dispatcher; a failure leaves it null.
    val main: HandlerDispatcher? = runCatching {
        createHandler(Looper.getMainLooper()).asCoroutineDispatcher(null)
    }.getOrNull()


    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates an asynchronous [Handler] for [looper], or a plain one when the hidden constructor is missing.
     */
    @VisibleForTesting
    @JvmStatic
    fun createHandler(looper: Looper) = if (Build.VERSION.SDK_INT >= 28) {
        // From API 28 the async factory is used; a missing method throws, unlike the branch below.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    } else {
        try {
            // The third argument true requests an asynchronous handler.
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java).newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            Handler(looper)
        }
    }
}
