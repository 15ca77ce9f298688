package com.hello.sandbox.network

import android.os.Looper
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.server.AppServer
import com.hello.sandbox.ui.home.CollectProblemViewModel
import com.hello.sandbox.ui.home.ConfigViewModel
import com.hello.sandbox.ui.home.MarketRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The jobs that talk to the app's server, against the server stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: AppServer

    @Before
    fun startServer() {
        server = AppServer.start(18080, folder.newFolder("server"))
    }

    @After
    fun stopServer() = server.stop()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun configFetchStoresTheServersAdRules() {
        server.setConfig("""{"invalid_ad_slot":["blocked-slot"],"no_ad_time":0}""")
        assertTrue(ADHelper.adSlotEnable("blocked-slot", "tag"))
        ConfigViewModel().getConfigData()
        waitFor("the config") { !ADHelper.adSlotEnable("blocked-slot", "tag") }
    }

    @Test
    fun feedbackSurveyReachesTheServer() {
        val model = CollectProblemViewModel()
        var answer: Boolean? = null
        model.pushFeedBackProblemObserver.observeForever { answer = it }
        model.pushFeedBackProblem("5", listOf("广告太多", "闪退"), "很好用")
        waitFor("the answer") { answer != null }
        assertEquals(true, answer)
        assertTrue(server.received.any { it.startsWith("/api/feedback/survey") && it.contains("很好用") })
    }

    @Test
    fun marketLinkComesFromTheServerAndFallsBackToTheCachedOne() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("mimarket://details?id=com.example.app", MarketRepository.getXiaoMiDeeplink(context, "com.example.app"))
        server.stop()
        assertEquals("mimarket://details?id=com.example.app", MarketRepository.getXiaoMiDeeplink(context, "com.example.app"))
        assertFalse(MarketRepository.getXiaoMiDeeplink(context, "com.other.app").isNotEmpty())
        server = AppServer.start(18080, folder.newFolder("server2"))
    }
}
