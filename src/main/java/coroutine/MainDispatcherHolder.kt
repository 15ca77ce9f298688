@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.internal.MainDispatcherLoader
import kotlinx.coroutines.internal.isMissing
import kotlinx.coroutines.internal.systemProp

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
internal object MainDispatcherHolder {
    /**
     * Built once, on first access of this object; every reader then gets the same dispatcher.
     */
    val dispatcher: Delay = createMainDispatcher()
}

// Uses the main dispatcher only when the system flag opts in and the dispatcher is a Delay.
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
private fun createMainDispatcher(): Delay {
    // The flag defaults to false, so an absent flag takes the fallback below.
    if (systemProp("kotlinx.coroutines.main.delay", false)) {
        // Read only so that the dispatcher pool is initialized before the main dispatcher is used.
        val defaultDispatcher = Dispatchers.Default
        val factory = MainDispatcherLoader.dispatcher
        factory.isMissing()
        // A factory of another type gets the same result as the flag being off.
        if (factory !is Delay) {
            return DefaultExecutor
        }
        return factory
    }
    return DefaultExecutor
}
