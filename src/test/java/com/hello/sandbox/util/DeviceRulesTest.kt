/*
 * Checks TimeHelper.isSameDay, VipUsers against a remote config written in the test, and what
 * OaidHelper gives when it has no certificate.
 */
package com.hello.sandbox.util

import android.provider.Settings
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vip.VipUsers

/** The app's rules about the device and the user: same day, VIP time, the OAID's licence. */
@RunWith(RobolectricTestRunner::class)
class DeviceRulesTest {
    @Test
    fun sameDayIsTheCalendarDayNotTwentyFourHours() {
        // set leaves the current seconds and milliseconds in place, which doesn't matter here: the
        // cases are two minutes across midnight (different days), 23 h 58 min within one day (same
        // day) and the same day of the month one month later (different).
        val evening = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 5, 23, 59) }.timeInMillis
        val nextMorning = evening + 2 * 60_000L
        val sameMorning = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 5, 0, 1) }.timeInMillis
        val nextMonth = Calendar.getInstance().apply { set(2026, Calendar.APRIL, 5, 23, 59) }.timeInMillis
        assertFalse(TimeHelper.isSameDay(evening, nextMorning))
        assertTrue(TimeHelper.isSameDay(sameMorning, evening))
        assertFalse(TimeHelper.isSameDay(evening, nextMonth))
    }

    @Test
    fun aVipUserIsVipUntilTheEndTimeFromRemoteConfig() {
        val now = System.currentTimeMillis() / 1000
        // vip_end_time is in seconds like now: u-1 ends an hour from now, u-2 ended a second ago.
        // The user list is itself a JSON string inside the config's value.
        val config = """{"sand_box_vip_users":"[{\"user_uuid\":\"u-1\",\"vip_end_time\":${now + 3600}},{\"user_uuid\":\"u-2\",\"vip_end_time\":${now - 1}}]"}"""
        // The config goes into the file AGConnectConfig.FILE_NAME names in filesDir and is fetched
        // before VipUsers reads it.
        File(RuntimeEnvironment.getApplication().filesDir, AGConnectConfig.FILE_NAME).writeText(config)
        AGConnectConfig.getInstance().fetch()
        assertTrue(VipUsers.isVipUser("u-1"))
        assertFalse("past its end time", VipUsers.isVipUser("u-2"))
        assertFalse(VipUsers.isVipUser("u-3"))
        assertFalse(VipUsers.isVipUser("00000000-0000-0000-0000-000000000000"))
    }

    @Test
    fun withoutAnAcceptedCertificateTheOaidSdkGivesNoId() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        var given: String? = null
        OaidHelper.getInstance().setOaidUpdater { given = it }
        OaidHelper.getInstance().getDeviceIds(app)
        // An empty string rather than null shows the updater was called with no id instead of
        // never being called.
        assertEquals("", given)
        assertFalse("its native library cannot load here", OaidHelper.getInstance().isArchSupport)
    }
}
