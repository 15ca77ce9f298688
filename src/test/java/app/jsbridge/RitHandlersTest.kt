package app.jsbridge

import android.content.ContentValues
import android.util.Base64
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.DbUtils

/** The ad test tool's handlers over its table of ad slot settings. */
@RunWith(RobolectricTestRunner::class)
class RitHandlersTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun insert(rit: String, value: String) {
        DbUtils.get(context).writableDatabase.insert("setting_rit", null,
            ContentValues().apply { put("rit", rit); put("value", value); put("preview_ads", "ad-$rit") })
    }

    @Test
    fun theConfigListReadsTheRowsInRitOrderWithTheDetailsThatDecode() {
        val message = Base64.encodeToString("slot details".toByteArray(), Base64.NO_WRAP)
        insert("902", """{"message":"$message","w":1}""")
        insert("101", """{"message":""}""")
        insert("500", "not json")

        val answer = ConfigQueryHandler(context).apply(JSONObject())!!

        assertEquals("""["101","500","902"]""", answer.getJSONArray("rit_ids").toString())
        val details = answer.getJSONObject("rit_info_map")
        assertEquals(1, details.getJSONObject("902").getInt("w"))
        assertFalse(details.has("101") || details.has("500"))
    }

    @Test
    fun clearingAPreviewEmptiesItsAdsAndBadParamsAreAnswered() {
        insert("101", "{}")
        insert("202", "{}")

        assertEquals(1, ClearPreviewHandler(context).apply(JSONObject().put("rit_id", "101")).getInt("code"))
        val cursor = DbUtils.query(context, "setting_rit", arrayOf("rit", "preview_ads"), null, null, "rit ASC")
        val ads = generateSequence { if (cursor.moveToNext()) cursor.getString(0) to cursor.getString(1) else null }.toList()
        cursor.close()
        assertEquals(listOf("101" to "", "202" to "ad-202"), ads)

        assertEquals(10000, ClearPreviewHandler(context).apply(JSONObject()).getInt("code"))
        assertEquals(10001, ClearPreviewHandler(context).apply(null).getInt("code"))
        assertEquals("ritType is empty", RitConfigValidator(context).apply(JSONObject().put("rit_id", "101")).getString("msg"))
    }
}
