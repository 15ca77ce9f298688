package handler

import android.os.Looper
import kotlinx.coroutines.android.asCoroutineDispatcher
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
        val handler = MainHandlers.createHandler(Looper.getMainLooper())
        var ranOn: Looper? = null
        handler.asCoroutineDispatcher().dispatch(EmptyCoroutineContext, Runnable { ranOn = Looper.myLooper() })
        assertTrue(ranOn == null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper(), ranOn)
    }
}
