/*
 * Runs the jobs that call the app's server against AppServer. The server is started on port 18080
 * with a fresh data folder before each test and stopped after it. Its answers come from files in
 * that folder and from setConfig, secret and addVersion, and it keeps each received request, path
 * first, in received. Each test starts a job and then waits for its stored effect: the ad switch,
 * config fetch and sign refusal, the feedback survey, one-time activation, upgrade checks, and the
 * market deeplink with its cached fallback.
 */
package com.hello.sandbox.network

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.hello.miheapp.R
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.AdSwitchHelper
import com.hello.sandbox.server.AppServer
import com.hello.sandbox.ui.home.CollectProblemAct
import com.hello.sandbox.ui.home.ConfigViewModel
import com.hello.sandbox.ui.home.MarketRepository
import com.hello.sandbox.ui.home.startCollectProblemAct
import com.hello.sandbox.ui.upgrade.UpgradeAppViewModel
import com.hello.sandbox.ui.upgrade.UpgradeChecker
import com.hello.sandbox.ui.upgrade.UpgradeInfo
import com.hello.sandbox.user.ActivationHelper
import com.hello.sandbox.user.UserManager
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** The jobs that talk to the app's server, against the server stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: AppServer
    private lateinit var serverData: File

    @Before
    fun startServer() {
        serverData = folder.newFolder("server")
        // The port is fixed; the last test restarts the server on it so that stopServer still has
        // a running server to stop.
        server = AppServer.start(18080, serverData)
    }

    @Test
    fun theAdSwitchIsTheServersAnswerForThisUser() {
        // An empty file named for the guest id makes the server answer this user with the switch
        // off, whereas ADHelper starts out with it on.
        File(serverData, "ad-switch-off-" + UserManager.instance.guestId).createNewFile()
        assertTrue(ADHelper.serverADSwitch())
        AdSwitchHelper.fetchAdSwitch()
        waitFor("the switch") { !ADHelper.serverADSwitch() }
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun configFetchStoresTheServersAdRules() {
        server.setConfig("""{"invalid_ad_slot":["blocked-slot"],"no_ad_time":0}""")
        // Before the fetch, the slot the server will block is still allowed.
        assertTrue(ADHelper.adSlotEnable("blocked-slot", "tag"))
        ConfigViewModel().getConfigData()
        waitFor("the config") { !ADHelper.adSlotEnable("blocked-slot", "tag") }
    }

    @Test
    fun aRequestWithABadSignIsRefusedAndNothingIsStored() {
        server.setConfig("""{"invalid_ad_slot":["blocked-slot"],"no_ad_time":0}""")
        // With a different secret the server refuses the signed request. getData's callback then
        // receives null, and the stored rules stay unchanged.
        server.secret = "another-secret"
        val model = ConfigViewModel()
        var answered = false
        ConfigViewModel.getData { answered = true; assertEquals(null, it) }
        waitFor("the refusal") { answered }
        model.getConfigData()
        // The 300 ms sleep gives the refused fetch time to finish, so the unchanged rule shows
        // that nothing was stored.
        Thread.sleep(300)
        assertTrue(ADHelper.adSlotEnable("blocked-slot", "tag"))
    }

    @Test
    fun feedbackSurveyScreenSendsTheChosenProblems() {
        val rating = Robolectric.setupActivity(android.app.Activity::class.java)
        // The survey is started with grade 4. The intent it would launch is taken from the shadow
        // and used to build the survey activity.
        startCollectProblemAct(rating, 4)
        val started = shadowOf(rating).nextStartedActivity
        val activity = Robolectric.buildActivity(CollectProblemAct::class.java, started).setup().get()
        val problems = activity.findViewById<LinearLayout>(R.id.collect_problems)
        (problems.getChildAt(1) as CheckBox).isChecked = true
        activity.findViewById<EditText>(R.id.collect_discuss).setText("很好用")
        activity.findViewById<View>(R.id.collect_submit).performClick()
        waitFor("the survey to be sent") { activity.isFinishing }
        // Exactly one request reaches the survey path. It carries the grade as a string, the
        // checked label and the typed text.
        val sent = server.received.single { it.startsWith("/api/feedback/survey") }
        assertTrue(sent.contains("\"grade\":\"4\"") && sent.contains("应用闪退") && sent.contains("很好用"))
    }

    @Test
    fun activationIsSentOnceAndRemembered() {
        val context = RuntimeEnvironment.getApplication()
        // The second call, made after the activation has been remembered, must not send again. The
        // 200 ms sleep gives a second request time to arrive if one were sent.
        ActivationHelper.instance.uploadActivation()
        waitFor("the activation") { ActivationHelper.instance.hasUploadedActivation(context) }
        ActivationHelper.instance.uploadActivation()
        Thread.sleep(200)
        assertEquals(1, server.received.count { it.startsWith("/api/activation") })
    }

    /**
     * Observes upgradeModel before asking and waits for the first answer, so each call reflects
     * the versions the server holds at that moment.
     */
    private fun newestVersion(): UpgradeInfo {
        val model = UpgradeAppViewModel()
        var info: UpgradeInfo? = null
        model.upgradeModel.observeForever { info = it }
        model.checkAppUpgradeInfo()
        waitFor("the upgrade answer") { info != null }
        return info!!
    }

    @Test
    fun upgradeCheckFindsANewerVersionAndNotTheRunningOne() {
        val context = RuntimeEnvironment.getApplication()
        val running = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        // A version code equal to the running one is not an upgrade; only the one added next, one
        // higher, is.
        server.addVersion(running, "1.0", "http://127.0.0.1:18080/app.apk", "", 0)
        assertFalse(UpgradeChecker.hasNewVersion(newestVersion()))
        server.addVersion(running + 1, "1.1", "http://127.0.0.1:18080/app.apk", "修复问题", 0)
        val newer = newestVersion()
        assertEquals("1.1", newer.newVersion)
        assertTrue(UpgradeChecker.hasNewVersion(newer))
    }

    @Test
    fun marketLinkComesFromTheServerAndFallsBackToTheCachedOne() {
        val context = RuntimeEnvironment.getApplication()
        // The first call fetches the link from the server and keeps it for that package. With the
        // server stopped, the same package gets the kept link, while a package never fetched gets
        // an empty string.
        assertEquals("mimarket://details?id=com.example.app", MarketRepository.getXiaoMiDeeplink(context, "com.example.app"))
        server.stop()
        assertEquals("mimarket://details?id=com.example.app", MarketRepository.getXiaoMiDeeplink(context, "com.example.app"))
        assertFalse(MarketRepository.getXiaoMiDeeplink(context, "com.other.app").isNotEmpty())
        // The server is started again so that stopServer in the After method can stop it.
        server = AppServer.start(18080, folder.newFolder("server2"))
    }
}
