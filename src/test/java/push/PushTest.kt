/*
 * Each test gets a fresh AppServer on a temporary folder, and registrations are read back from the
 * requests it records. The token test calls PushHelper.register three times and compares the
 * tokens sent: the same one while registered, a new one after PhotonPushManager unregisters. The
 * other tests check the not-initialised failure code, how PushLog splits long messages, and that
 * HomeAct opens a push's link in WebviewAct.
 */
package push

import android.content.Intent
import com.cosmos.photon.push.PhotonPushManager
import com.hello.sandbox.server.AppServer
import com.hello.sandbox.ui.WebviewAct
import com.hello.sandbox.ui.home.HomeAct
import com.hihonor.push.sdk.internal.HonorPushErrorEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import push.core.PushCallback
import push.core.PushLog
import push.core.PushManager
import testutil.waitFor
import top.drararen.blackboxa.app.push.PushHelper
import top.drararen.blackboxa.app.push.PushMessage

/** The device's push token, through PushHelper and the push client it sets up, and a tapped push. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        // A new server per test, so each test reads only the requests it caused.
        server = AppServer.start(18080, folder.newFolder("server"))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Keeps register requests in the order received and pulls the token out of each with the
     * regex; \w+ matches letters, digits and underscores only, and !! fails the test on a request
     * without a token.
     */
    private fun registeredTokens() = server.received.filter { it.startsWith("/api/push/register") }
        .map { Regex("\"token\":\"(\\w+)\"").find(it)!!.groupValues[1] }

    @Test
    fun theTokenIsKeptAndSentUntilItIsUnregistered() {
        PushHelper.init(RuntimeEnvironment.getApplication(), "oaid-1")
        PushHelper.register()
        waitFor("the first registration") { registeredTokens().size == 1 }
        val first = registeredTokens()[0]
        assertEquals(first, PhotonPushManager.getInstance().token)
        // The first recorded request is expected to be the registration, carrying the id given to
        // init as guestId.
        assert("\"guestId\":\"oaid-1\"" in server.received[0])

        PushHelper.register()
        waitFor("the second registration") { registeredTokens().size == 2 }
        assertEquals(first, registeredTokens()[1])

        PhotonPushManager.getInstance().unRegister()
        // Waiting for the token to become null before registering again means the third
        // registration can't reuse the old token.
        waitFor("the token to go") { PhotonPushManager.getInstance().token == null }
        PushHelper.register()
        waitFor("the third registration") { registeredTokens().size == 3 }
        assertNotEquals(first, registeredTokens()[2])
    }

    @Test
    fun aCallBeforeInitialisationReportsNotInitialised() {
        PushManager.instance.initialized = false
        // -1 marks that onFailure hasn't run yet; register without init then reports
        // HonorPushErrorEnum's not-initialised status code.
        var code = -1
        PhotonPushManager.getInstance().register(object : PushCallback<String> {
            override fun onSuccess(result: String) {}
            override fun onFailure(errorCode: Int, errorMessage: String) {
                code = errorCode
            }
        })
        waitFor("the failure") { code != -1 }
        assertEquals(HonorPushErrorEnum.ERROR_NOT_INITIALIZED.statusCode, code)
    }

    @Test
    fun theLogWritesShortLinesWholeAndLongOnesInChunks() {
        PushLog.log("short")
        PushLog.log("x".repeat(9000))
        val lines = ShadowLog.getLogsForTag("mcssdk---").map { it.msg.removePrefix("MCS-->") }
        // Lines hold at most 4000 characters: 9000 splits as 4000 + 4000 + 1000, while a
        // 5-character message stays whole; the MCS--> prefix is dropped before measuring.
        assertEquals(listOf(5, 4000, 4000, 1000), lines.map { it.length })
    }

    @Test
    fun aTappedPushOpensThePageItLinksTo() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeAct::class.java)
            .putExtra("push_handler.push_arg", PushMessage("https://example.com/news"))
        val home = Robolectric.buildActivity(HomeAct::class.java, intent).setup().get()

        // Setting up HomeAct with this intent is enough for it to start WebviewAct with the link
        // as the url extra.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(WebviewAct::class.java.name, opened.component!!.className)
        assertEquals("https://example.com/news", opened.getStringExtra("url"))
    }
}
