/*
 * Checks the cold start: SplashAct must hand over to HomeAct, whose grid must then fill with at
 * least one item. An AppServer runs on port 18080 for each test, on a fresh temporary folder.
 */
package com.hello.sandbox.ui

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.hello.sandbox.server.AppServer
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.splash.SplashAct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.waitFor

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: AppServer

    @Before
    fun startServer() {
        server = AppServer.start(18080, folder.newFolder("server"))
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun theLauncherOpensTheHomeGridWithItsAddTile() {
        Robolectric.buildActivity(SplashAct::class.java).setup()
        val app = RuntimeEnvironment.getApplication() as Application
        // The splash's next screen is read from the application, which records every started
        // activity.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeAct::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomeAct::class.java, next).setup().get()
        val grid = home.findViewById<RecyclerView>(com.hello.miheapp.R.id.recycler_view)
        // The adapter may be null or empty while loading, so the count defaults to 0 until items
        // arrive.
        waitFor("the grid") { grid.adapter?.itemCount ?: 0 > 0 }
    }
}
