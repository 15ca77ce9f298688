/*
 * Drives the switches of TestToolFragment inside TestToolActivity and checks that each click or
 * change is stored where LocalAppConfig reads it. The hide test also finds the floating one-key
 * button among the views Robolectric's window manager holds, clicks it and checks that it closes
 * the screen, starts an activity and removes itself. The screenshot test checks the effect in
 * another activity, HomeAct, whose window gets FLAG_SECURE.
 */
package com.hello.sandbox.ui.setting

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.WindowManager
import androidx.preference.SwitchPreferenceCompat
import com.hello.miheapp.R
import com.hello.sandbox.util.LocalAppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The settings screen's two hide modes and the one-key hide button they switch. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun oneKeyHideAndAutoHideTurnEachOtherOffAndTheButtonHidesTheSpace() {
        // Robolectric reports the overlay permission as denied unless it is set; the floating
        // button is a window added through the window manager.
        ShadowSettings.setCanDrawOverlays(true)
        val app = RuntimeEnvironment.getApplication()
        // the work profile is there, so the button's request reaches it
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent("com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "IntentForwarderActivity" } }
        )
        val activity = Robolectric.buildActivity(TestToolActivity::class.java).setup().get()
        // single fails unless exactly one TestToolFragment is attached.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TestToolFragment>().single()
        // Preferences are found by their key strings; !! fails the test if a key is missing from
        // the screen.
        val oneKey = fragment.findPreference<SwitchPreferenceCompat>(activity.getString(R.string.CONFIG_ONE_KEY_HIDE_APP))!!
        val autoHide = fragment.findPreference<SwitchPreferenceCompat>(activity.getString(R.string.CONFIG_KEY_AUTO_HIDE_APP))!!
        // Auto-hide starts out on in fresh preferences.
        assertTrue(LocalAppConfig.canAutoHideApp(activity))

        // One click turns one-key hide on and auto-hide off, both on screen and in the stored
        // config; the later click on auto-hide does the reverse.
        oneKey.performClick()
        assertTrue(oneKey.isChecked)
        assertFalse(autoHide.isChecked)
        assertTrue(LocalAppConfig.canOneKeyHideApp(activity))
        assertFalse(LocalAppConfig.canAutoHideApp(activity))

        // The shadow's views list holds every view added through the window manager; floats keeps
        // those containing the one-key close text, so single proves there is exactly one floating
        // button.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        fun floats() = windows.views.mapNotNull { it.findViewById<android.view.View>(R.id.tv_one_key_close_app) }
        val button = floats().single()
        button.performClick()
        assertTrue("the space's screens close", activity.isFinishing)
        // The intent the click starts carries 6 in key_action_custom.
        assertEquals(6, shadowOf(app).nextStartedActivity.getIntExtra("key_action_custom", 0))
        // The click also removes the floating button from the window manager.
        assertTrue(floats().isEmpty())

        autoHide.performClick()
        assertFalse(LocalAppConfig.canOneKeyHideApp(activity))
        assertTrue(LocalAppConfig.canAutoHideApp(activity))
    }

    @Test
    fun theAdSwitchUpdateIsSavedAsItIsSet() {
        val activity = Robolectric.buildActivity(TestToolActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TestToolFragment>().single()
        val update = fragment.findPreference<SwitchPreferenceCompat>(activity.getString(R.string.MIHE_KEY_AD_SWITCH_UPDATE))!!

        // callChangeListener only runs the listener and stores nothing itself, so the config
        // reading true proves the listener saves the value; the returned true means the listener
        // accepted it.
        assertTrue(update.callChangeListener(true))
        assertTrue(LocalAppConfig.canShowADUpdate(activity))
        update.callChangeListener(false)
        assertFalse(LocalAppConfig.canShowADUpdate(activity))
    }

    @Test
    fun turningScreenshotsOffKeepsTheAppsScreensOutOfThem() {
        val settings = Robolectric.buildActivity(TestToolActivity::class.java).setup().get()
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<TestToolFragment>().single()
        fragment.findPreference<SwitchPreferenceCompat>(settings.getString(R.string.CONFIG_KEY_SCREEN_SHOT))!!.performClick()
        assertFalse(LocalAppConfig.canScreenShot(settings))

        val home = Robolectric.buildActivity(com.hello.sandbox.ui.home.HomeAct::class.java).setup().get()
        // Kotlin's infix and binds tighter than !=, so this reads (flags and FLAG_SECURE) != 0,
        // checked on a HomeAct built after the switch went off.
        assertTrue(home.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }
}
