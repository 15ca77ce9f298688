/*
 * Drives NetworkUtils.getNetworkType through the Robolectric telephony shadow. It sets each data
 * network type in turn and checks the generation label returned, with the unknown type mapping to
 * the literal string NULL.
 */
package app.util

import android.Manifest
import android.content.Context
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The data network's generation, as the analytics report it. */
@RunWith(RobolectricTestRunner::class)
class NetworkUtilsTest {
    @Test
    fun eachKindOfNetworkIsReportedByItsGeneration() {
        val app = RuntimeEnvironment.getApplication()
        // READ_PHONE_STATE is granted before any lookup, because reading the data network type
        // through TelephonyManager needs it on newer API levels.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val phone = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val kinds = mapOf(
            TelephonyManager.NETWORK_TYPE_UNKNOWN to "NULL",
            TelephonyManager.NETWORK_TYPE_EDGE to "2G",
            TelephonyManager.NETWORK_TYPE_GSM to "2G",
            TelephonyManager.NETWORK_TYPE_HSPA to "3G",
            TelephonyManager.NETWORK_TYPE_TD_SCDMA to "3G",
            TelephonyManager.NETWORK_TYPE_LTE to "4G",
            TelephonyManager.NETWORK_TYPE_NR to "5G",
        )
        for ((type, generation) in kinds) {
            shadowOf(phone).setDataNetworkType(type)
            // The third argument is null for every type. The type number goes into the failure
            // message so that a wrong mapping names its type.
            assertEquals("type $type", generation, NetworkUtils.getNetworkType(app, phone, null))
        }
    }
}
