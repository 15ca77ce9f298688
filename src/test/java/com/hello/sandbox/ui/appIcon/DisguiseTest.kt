/*
 * Covers two features. Choosing a disguise icon changes the splash activity used as the launcher
 * entry and saves the choice. The screen-flip switch has its state passed to registered listeners
 * through ScreenOrientationService's binder. The ad SDK is forced to fail loads in the icon test
 * and is reset after every test.
 */
package com.hello.sandbox.ui.appIcon

import android.view.View
import android.os.Binder
import android.os.DeadObjectException
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.widget.Button
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.hello.miheapp.R
import com.hello.sandbox.ui.screen.ScreenOrientationActivity
import aidl.IScreenFlippedListener
import aidl.IScreenOrientationManager
import com.hello.sandbox.ui.screen.ScreenOrientationHelper
import com.hello.sandbox.ui.screen.ScreenOrientationService
import com.hello.sandbox.ui.splash.SplashAct
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.SplashHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.waitFor

/** The launcher-icon disguise and the screen-flip switch. */
@RunWith(RobolectricTestRunner::class)
class DisguiseTest {
    @After
    fun adsLoadAgain() {
        // @After runs even after a failure, so later tests load ads normally.
        TTAdSdk.failLoadsForTest = null
    }

    @Test
    fun aChosenIconBecomesTheLauncherEntry() {
        TTAdSdk.failLoadsForTest = "no ad to show"
        val activity = Robolectric.buildActivity(ChangeAppIconActivity::class.java).setup().get()
        // With no choice made, the default splash is the entry.
        assertEquals(SplashAct::class.java, SplashHelper.getSplashActivity(activity))
        activity.findViewById<View>(R.id.ll_change_app_icon).performClick()
        // The choices appear after the click, not at once, so the test waits for one.
        waitFor("the icon choices") { activity.window.decorView.findViewById<View>(R.id.icon_fake2) != null }
        activity.window.decorView.findViewById<View>(R.id.icon_fake2).performClick()
        assertEquals(FakeSplashAct2::class.java, SplashHelper.getSplashActivity(activity))
        assertEquals("app_icon_fake2", SharedPrefUtils.getStringData(activity, "app_icon_key"))
        assertEquals(R.drawable.icon_fake2, SplashHelper.getAppIcon())
    }

    @Test
    fun theFlipButtonTurnsTheSwitchOnAndOff() {
        val flips = mutableListOf<Boolean>()
        // onBind(null) yields the service's binder with no connection.
        val service = Robolectric.buildService(ScreenOrientationService::class.java).get().onBind(null)!!
        // a space app runs in another process: it has no local interface, so its calls are transactions
        val remote = object : IBinder by service {
            override fun queryLocalInterface(descriptor: String): IInterface? = null
        }
        val manager = IScreenOrientationManager.Stub.asInterface(remote)
        // an app whose process has died since it registered
        val dead = object : Binder() {
            // Every transaction throws DeadObjectException, as a binder to a dead process does.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean = throw DeadObjectException()
        }
        // If this listener's failure stopped the flip, flips would stay empty.
        manager.registerScreenFlippedListener("com.example.gone", IScreenFlippedListener.Stub.asInterface(dead))
        manager.registerScreenFlippedListener("com.example.sample", object : IScreenFlippedListener.Stub() {
            override fun onScreenFlipped(flipped: Boolean) {
                flips.add(flipped)
            }
        })
        val activity = Robolectric.buildActivity(ScreenOrientationActivity::class.java).setup().get()
        val button = activity.findViewById<Button>(R.id.btn_open_icon)
        assertEquals(activity.getString(R.string.screen_open), button.text)
        button.performClick()
        assertTrue(ScreenOrientationHelper.isSwitchOpen(activity))
        assertEquals(activity.getString(R.string.screen_close), button.text)
        // Moves the clock one second between the clicks so they do not fall at the same instant.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        button.performClick()
        assertFalse(ScreenOrientationHelper.isSwitchOpen(activity))
        // The live listener hears on, then off.
        assertEquals(listOf(true, false), flips)
    }
}
