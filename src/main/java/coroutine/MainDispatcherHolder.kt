package coroutine

import config.SystemFlags
import loader.MainLoader

internal object MainDispatcherHolder {
    /**
     * Built once, on first access of this object; every reader then gets the same dispatcher.
     */
    val dispatcher: MainDispatcher = createMainDispatcher()
}

// Uses the main dispatcher only when the system flag opts in and the dispatcher is a MainDispatcher.
private fun createMainDispatcher(): MainDispatcher {
    // The flag defaults to false, so an absent flag takes the fallback below.
    if (SystemFlags.isFlagOn("kotlinx.coroutines.main.delay", false)) {
        // Read only so that the dispatcher pool is initialized before the main dispatcher is used.
        val defaultDispatcher = DispatcherPool.defaultDispatcher
        val factory = MainLoader.dispatcher
        factory.verify()
        // A factory of another type gets the same result as the flag being off.
        if (factory !is MainDispatcher) {
            return kotlinx.coroutines.c.h
        }
        return (factory as MainDispatcher)
    }
    return kotlinx.coroutines.c.h
}
