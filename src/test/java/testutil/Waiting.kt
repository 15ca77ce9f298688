/*
 * Polling and view-search helpers shared by the Robolectric tests, all run on the test thread.
 */
package testutil

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.hello.miheapp.R
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [condition] holds, for work that other threads finish; 10 s at most. */
fun waitFor(what: String, condition: () -> Boolean) {
    // The deadline is fixed once; the condition is checked first, so one that already holds
    // returns without idling.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        // Each round runs what has been posted to the main looper, then sleeps 20 ms so other
        // threads can make progress.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** [root] and the views below it, in layout order. */
fun allViews(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

/** The views of [root] and below it with the id, in layout order. */
fun viewsWithId(root: View, id: Int): List<View> = allViews(root).filter { it.id == id }

/** Confirms the popup shown last (the ad-free-day offer may be open below it). */
fun confirmPopup(activity: Activity) {
    waitFor("the popup") { viewsWithId(activity.window.decorView, R.id.popup_confirm).isNotEmpty() }
    // The views are searched again after the wait; last takes the latest in tree order, the popup
    // shown most recently.
    viewsWithId(activity.window.decorView, R.id.popup_confirm).last().performClick()
}
