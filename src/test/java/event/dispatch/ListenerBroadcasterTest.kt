/*
 * Checks that ListenerBroadcaster tells each listener once even when listeners remove themselves
 * from its shared listeners list while being told.
 */
package event.dispatch

import android.app.Activity
import android.view.View
import lifecycle.PageLifecycleListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListenerBroadcasterTest {
    /**
     * The timeout fails the test instead of letting it hang.
     */
    @Test(timeout = 10_000)
    fun listenersThatLeaveWhileBeingToldAreEachToldOnce() {
        // Built but not created; the activity only serves as the page argument.
        val page = Robolectric.buildActivity(Activity::class.java).get()
        val told = mutableListOf<Boolean>()
        repeat(2) {
            ListenerBroadcaster.listeners.add(object : PageLifecycleListener {
                override fun onViewCreated(page: Any, view: View) {}
                override fun onPause(page: Any) {}
                override fun onResume(page: Any) {}
                override fun onFocusChanged(page: Any, hasFocus: Boolean) {}
                override fun onVisibilityChanged(page: Any, visible: Boolean) {
                    told += visible
                    ListenerBroadcaster.listeners.remove(this)
                }
            })
        }

        // Both listeners hear true and leave. Had a removal made dispatch skip the second, it
        // would hear false next and told would read true, false; with both gone, the false
        // dispatch reaches no one.
        ListenerBroadcaster.dispatchVisibilityChanged(page, true)
        ListenerBroadcaster.dispatchVisibilityChanged(page, false)
        assertEquals(listOf(true, true), told)
    }
}
