/*
 * Checks ADHelper's ad gating against a server config that is saved before each test. Slot ids
 * listed as invalid are blocked, and a tag's gap refuses a repeat showing. Reward-video views turn
 * ads off once they reach three, and the server switch turns every slot off. saveAdEnableConfigs
 * must run before any of these checks, since the slot rules are read from what it stored.
 */
package com.hello.sandbox.ad

import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.ui.home.ConfigInfo
import com.hello.sandbox.util.LocalAppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ADHelperTest {
    @Before
    fun saveServerConfig() {
        // The config blocks the slot id "blocked", sets no_ad_time to 0, and gives the splash tag
        // enable_time 0 and a gap of 30.
        val config = GsonUtils.fromJson(
            """{"invalid_ad_slot":["blocked"],"no_ad_time":0,
               "ad_slot_config":{"ad_slot_tag_splash":{"enable":true,"enable_time":0,"gap":30}}}""",
            ConfigInfo::class.java
        )!!
        ADHelper.saveAdEnableConfigs(config)
    }

    @Test
    fun slotRulesComeFromTheSavedServerConfig() {
        assertTrue(ADHelper.adSlotEnable("102803124", "ad_slot_tag_splash"))
        assertTrue("a tag without a rule shows", ADHelper.adSlotEnable("102803124", "ad_slot_tag_other"))
        assertFalse("a blocked slot id never shows", ADHelper.adSlotEnable("blocked", "ad_slot_tag_other"))
        assertTrue(ADHelper.adEnabled("102803124", "ad_slot_tag_splash"))
        // Recording a showing starts the gap, so the same slot and tag are refused right
        // afterwards.
        ADHelper.saveAdShowTime("102803124", "ad_slot_tag_splash")
        assertFalse("shown again within the slot's gap", ADHelper.adEnabled("102803124", "ad_slot_tag_splash"))
    }

    @Test
    fun threeRewardVideosFreeTheDayOfAds() {
        // Two calls with 1 leave the count at 2, but a later call with 3 leaves it at 3, not 5.
        // setLookRewardViewCount(0) then resets it.
        ADHelper.saveLookRewardViewCount(1)
        ADHelper.saveLookRewardViewCount(1)
        assertEquals(2, ADHelper.readLookRewardViewCount())
        assertTrue(ADHelper.adEnabled("1", "ad_slot_tag_other"))
        ADHelper.saveLookRewardViewCount(3)
        assertEquals(3, ADHelper.readLookRewardViewCount())
        assertFalse(ADHelper.adEnabled("1", "ad_slot_tag_other"))
        ADHelper.setLookRewardViewCount(0)
        assertTrue(ADHelper.adEnabled("1", "ad_slot_tag_other"))
    }

    @Test
    fun theServerSwitchTurnsEveryAdOff() {
        // The switch is stored through LocalAppConfig with the application context, and adEnabled
        // consults it for every slot.
        LocalAppConfig.saveAdSwitch(RuntimeEnvironment.getApplication(), false)
        assertFalse(ADHelper.adEnabled("1", "ad_slot_tag_other"))
    }
}
