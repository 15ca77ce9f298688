/*
 * Tests three things: the game center's switch, decided from a saved config against this app's
 * version and channel; its signed start address; and the home screen's entry to it. The version
 * and the CHANNEL meta-data are edited in place through the shadow package manager.
 */
package com.hello.sandbox.ui

import android.view.View
import com.hello.miheapp.R
import com.hello.sandbox.ui.home.GameCenterConfig
import com.hello.sandbox.ui.home.HomeAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The game center: its switch from the saved config, and its signed address. */
@RunWith(RobolectricTestRunner::class)
class GameCenterTest {
    @Test
    fun theConfigTurnsTheGameCenterOffForThisVersionOnItsChannelOnly() {
        val app = RuntimeEnvironment.getApplication()
        // The internal record is edited, so later package lookups return these values.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        info.versionName = "2.3.0"
        info.applicationInfo.metaData.putString("CHANNEL", "oppo")

        // Excluding this version on another channel leaves the center on; excluding it on this
        // app's channel turns it off.
        GameCenterAct.savaGameCenterConfig(GameCenterConfig().apply { excludeVersionHuawei = listOf("2.3.0") })
        assertTrue(GameCenterAct.gameCenterEnable())
        GameCenterAct.savaGameCenterConfig(GameCenterConfig().apply { excludeVersionOppo = listOf("2.3.0") })
        assertFalse(GameCenterAct.gameCenterEnable())
    }

    @Test
    fun theGameCenterOpensItsSignedAddress() {
        val page = Robolectric.buildActivity(WebviewAct::class.java).setup().get()
        GameCenterAct.startGameCenter(page)

        val url = shadowOf(page).nextStartedActivity.getStringExtra("param_url")!!
        assertTrue(url.startsWith("https://www.shandw.com/auth/?"))
        // The sign is 32 lowercase hex characters. The regex stops at any other character, so an
        // uppercase value would fail.
        assertEquals(32, Regex("sign=([0-9a-f]+)").find(url)!!.groupValues[1].length)
    }

    @Test
    fun theHomeScreensGameCenterEntryShowsWhileItIsOnAndOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.3.0"
        // No config is saved in this test, so the visible entry is the default.
        val home = Robolectric.buildActivity(HomeAct::class.java).setup().get()
        val entry = home.findViewById<View>(R.id.layout_game_center)
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        assertEquals(GameCenterAct::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
