/*
 * Drives the lock screen in Robolectric by clicking its calculator buttons by label or filling its
 * code pad, then checks which activity it starts and whether it finishes. Each test first stores a
 * password under the setting_password key and makes ad loads fail through
 * TTAdSdk.failLoadsForTest, which the @After method clears. The reset test also runs AppServer on
 * a temporary folder, where a file named after the guest id lets the reset through. Finishing is
 * polled with waitFor rather than asserted at once.
 */
package com.hello.sandbox.ui.lock

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.hello.sandbox.calc.frag.CalcFragment
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.splash.SplashAct
import com.hello.sandbox.util.SharedPrefUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import com.hello.miheapp.R
import org.robolectric.shadows.ShadowToast
import com.hello.sandbox.view.InputCodeView
import org.junit.Test
import org.junit.rules.TemporaryFolder
import com.hello.sandbox.server.AppServer
import com.hello.sandbox.user.UserManager
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.waitFor

/** The calculator lock that the launcher opens once a password is set. */
@RunWith(RobolectricTestRunner::class)
class LockTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun adsLoadAgain() {
        // Clears the forced ad failure each test sets, so it doesn't carry over to later tests in
        // the same run.
        TTAdSdk.failLoadsForTest = null
    }

    /**
     * Collects every Button under view depth-first in child order; other views and empty groups
     * give nothing.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun AppLockActivity.type(keys: String) {
        // Buttons are gathered once, before any click, so a button added by a click isn't found;
        // first throws NoSuchElementException when no button's text is exactly the key's
        // character.
        val all = buttons(window.decorView)
        keys.forEach { key -> all.first { it.text == key.toString() }.performClick() }
    }

    @Test
    fun theCalculatorOpensTheSpaceOnlyForThePassword() {
        TTAdSdk.failLoadsForTest = "no ad to show"
        val app = RuntimeEnvironment.getApplication()
        // A stored password is what makes the splash open the lock.
        SharedPrefUtils.saveData(app, "setting_password", "2580")
        Robolectric.buildActivity(SplashAct::class.java).setup()
        // nextStartedActivity takes the intent off the application's queue, so later calls see
        // only activities started after this one.
        val lockIntent = shadowOf(app).nextStartedActivity
        assertEquals(AppLockActivity::class.java.name, lockIntent.component!!.className)
        val lock = Robolectric.buildActivity(AppLockActivity::class.java, lockIntent).setup().get()
        // nothing above the calculator gives the disguise away
        assertNull(lock.supportActionBar)

        // A sum is only computed: nothing finishes and nothing is started, so any input but the
        // password keeps the calculator showing.
        lock.type("1+2=")
        assertFalse(lock.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        // The password followed by = finishes the lock, and HomeAct is the next activity started.
        lock.type("2580=")
        waitFor("the space") { lock.isFinishing }
        assertEquals(HomeAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theResetCodeClearsThePasswordOnceSupportGrantsIt() {
        TTAdSdk.failLoadsForTest = "no ad to show"
        val serverData = folder.newFolder("server")
        val server = AppServer.start(18080, serverData)
        try {
            val app = RuntimeEnvironment.getApplication()
            SharedPrefUtils.saveData(app, "setting_password", "2580")
            val lock = Robolectric.buildActivity(AppLockActivity::class.java).setup().get()
            // Creating this file before the code is typed is what lets the reset go through; its
            // name carries UserManager's guest id.
            File(serverData, "secret-reset-" + UserManager.instance.guestId).createNewFile()
            // Ten nines then = is the reset code; afterwards the lock finishes and no password is
            // stored.
            lock.type("9999999999=")
            waitFor("the reset") { lock.isFinishing }
            assertNull(SharedPrefUtils.getStringData(app, "setting_password"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun onTheXiaomiChannelACodePadRejectsAWrongCode() {
        TTAdSdk.failLoadsForTest = "no ad to show"
        val app = RuntimeEnvironment.getApplication()
        // The channel is read from the application's meta-data, so it has to be set before the
        // activity is built for the code pad to be used.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData
            .putString("CHANNEL", "xiaomi")
        SharedPrefUtils.saveData(app, "setting_password", "2580")
        val lock = Robolectric.buildActivity(AppLockActivity::class.java).setup().get()
        val pad = lock.findViewById<InputCodeView>(R.id.input_code)
        // Four digits are checked as soon as they are set: a wrong code shows the toast, empties
        // the pad and keeps the lock open.
        pad.setText("1111")
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast())
        assertEquals("", pad.text.toString())
        assertFalse(lock.isFinishing)
        pad.setText("2580")
        waitFor("the space") { lock.isFinishing }
    }

    @Test
    fun theCalculatorWorksOutSumsWithTimesAndDivideFirst() {
        // × is applied before +, so 2+3×4 is 2+12, giving 14, printed without a decimal part.
        assertEquals("14", CalcFragment.evaluate("2+3×4"))
        assertEquals("1.5", CalcFragment.evaluate("6÷4"))
        assertEquals("-3", CalcFragment.evaluate("-5+2"))
        // Division by zero and a trailing operator give null rather than a number.
        assertNull(CalcFragment.evaluate("7÷0"))
        assertNull(CalcFragment.evaluate("3+"))
        // Adding the two as plain doubles would give 0.30000000000000004, so the expected 0.3
        // means evaluate doesn't print the raw double sum.
        assertTrue(CalcFragment.evaluate("0.1+0.2") == "0.3")
    }
}
