package app.jsbridge

import android.app.Activity
import android.content.ContentValues
import com.bytedance.tools.ui.webview.ToolsAdPreviewDetailActivity
import android.util.Base64
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import model.InfoItem
import util.ConfigUtils
import util.DbUtils

/** The ad test tool's page handlers: its table of ad slot settings, the ad switch and the preview. */
@RunWith(RobolectricTestRunner::class)
class AdTestToolHandlersTest {
    /**
     * Robolectric's application context, shared by the database, the handlers and the activity
     * checks.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each row stores "ad-" plus the rit as preview_ads, so a cleared preview shows up as an empty
     * string.
     */
    private fun insert(rit: String, value: String) {
        DbUtils.get(context).writableDatabase.insert("setting_rit", null,
            ContentValues().apply { put("rit", rit); put("value", value); put("preview_ads", "ad-$rit") })
    }

    @Test
    fun theConfigListReadsTheRowsInRitOrderWithTheDetailsThatDecode() {
        // NO_WRAP keeps the Base64 text free of line breaks, so it sits in one JSON string.
        val message = Base64.encodeToString("slot details".toByteArray(), Base64.NO_WRAP)
        insert("902", """{"message":"$message","w":1}""")
        // Row 101 has an empty message and row 500 is not JSON. Both still appear in rit_ids but
        // get no entry in rit_info_map.
        insert("101", """{"message":""}""")
        insert("500", "not json")

        val answer = ConfigQueryHandler(context).apply(JSONObject())!!

        // Rows were inserted as 902, 101, 500, so this order comes from the query's sort, not from
        // insertion.
        assertEquals("""["101","500","902"]""", answer.getJSONArray("rit_ids").toString())
        val details = answer.getJSONObject("rit_info_map")
        // The decoded entry keeps the row's other fields, such as w.
        assertEquals(1, details.getJSONObject("902").getInt("w"))
        assertFalse(details.has("101") || details.has("500"))
    }

    @Test
    fun clearingAPreviewEmptiesItsAdsAndBadParamsAreAnswered() {
        insert("101", "{}")
        insert("202", "{}")

        // Code 1 means the clear succeeded.
        assertEquals(1, ClearPreviewHandler(context).apply(JSONObject().put("rit_id", "101")).getInt("code"))
        val cursor = DbUtils.query(context, "setting_rit", arrayOf("rit", "preview_ads"), null, null, "rit ASC")
        // Reads every row, in rit order, as pairs of rit and preview_ads.
        val ads = generateSequence { if (cursor.moveToNext()) cursor.getString(0) to cursor.getString(1) else null }.toList()
        cursor.close()
        // Only row 101 lost its ads; row 202 still has its inserted value.
        assertEquals(listOf("101" to "", "202" to "ad-202"), ads)

        // A request without rit_id answers 10000, and null params answer 10001.
        assertEquals(10000, ClearPreviewHandler(context).apply(JSONObject()).getInt("code"))
        assertEquals(10001, ClearPreviewHandler(context).apply(null).getInt("code"))
        // The validator needs a rit type as well as a rit id.
        assertEquals("ritType is empty", RitConfigValidator(context).apply(JSONObject().put("rit_id", "101")).getString("msg"))
    }

    @Test
    fun theAdSwitchIsSetAndReadThroughTheToolsCaller() {
        // Setting the switch returns null. The value set is what the get handler reads back.
        assertNull(SetAdEnabledHandler().apply(JSONObject().put("enable", false)))
        assertFalse(GetAdEnabledHandler().apply(JSONObject()).getBoolean("enable"))
        SetAdEnabledHandler().apply(JSONObject().put("enable", true))
        assertTrue(GetAdEnabledHandler().apply(JSONObject()).getBoolean("enable"))
    }

    @Test
    fun aPreviewRequestReturnsTheToolsAnswerAndOpeningAPreviewStartsItsScreen() {
        val answer = PreviewHandler(context).apply(JSONObject().put("rit_id", "101").put("rit_type", "1"))
        // Valid params get 10003 from the tools, while null params get 10000.
        assertEquals(10003, answer.getInt("code"))
        assertEquals(10000, PreviewHandler(context).apply(null).getInt("code"))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        OpenPreviewHandler(activity).apply(JSONObject().put("rit_id", "101"))
        // The shadow records the started intent without running the preview screen.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ToolsAdPreviewDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("101", opened.getStringExtra("rit_id"))
    }

    @Test
    fun theDeviceReportListsTheBaseInfoTheConfigAndThePermissions() {
        // sdk_init is placed at key 1 and the config is cleared right after, so no other test sees
        // it.
        ConfigUtils.globalConfig[1] = InfoItem("sdk_init", "1")
        val data = DeviceInfoHandler(context).apply(JSONObject())!!.getJSONArray("data")
        ConfigUtils.globalConfig.clear()

        // Each element of data is an object with one key, its section name, mapping to an array.
        // This builds a map from section name to that array.
        val sections = (0 until data.length()).associate { i -> data.getJSONObject(i).let { it.keys().next() to it.getJSONArray(it.keys().next()) } }
        // Returns, as text, the value of the first object in a section that has the key.
        fun value(section: String, key: String) = (0 until sections[section]!!.length()).map { sections[section]!!.getJSONObject(it) }
            .first { it.has(key) }.get(key).toString()
        assertEquals("android", value("base_info", "os"))
        assertEquals(context.packageName, value("base_info", "app_id"))
        assertEquals("1", value("global_config", "sdk_init"))
        // confuse was never set, yet it reads "0".
        assertEquals("0", value("global_config", "confuse"))
        assertEquals("1", value("permission_config", "internet"))
        // In this environment, read_phone_state is reported as 0 and internet as 1.
        assertEquals("0", value("permission_config", "read_phone_state"))
    }
}
