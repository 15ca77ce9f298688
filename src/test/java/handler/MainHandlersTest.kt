/*
 * Checks that MainHandlers.main posts a block to the main looper rather than running it at once.
 */
package handler

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class MainHandlersTest {
    @Test
    fun mainHandlerDispatcherRunsABlockOnTheMainLooper() {
        var ranOn: Looper? = null
        MainHandlers.main!!.dispatch(EmptyCoroutineContext, Runnable { ranOn = Looper.myLooper() })
        // Robolectric's paused looper holds posted work until it is idled, so nothing has run yet.
        assertTrue(ranOn == null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper(), ranOn)
    }
}
