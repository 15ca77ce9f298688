/*
 * Exercises the ad web view container inside a Robolectric activity along three paths.
 * Accelerometer events go through the shadow SensorManager into the page's shake listener, and
 * gyroscope events go straight into a ShakeDetector. A JS bridge call goes through the registered
 * interface to a handler that reads the settings database, and its answer is read back from the
 * last evaluated script. The main looper is idled after setup and after each call, so that posted
 * work has run before anything is checked.
 */
package app.webview

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.content.ContentValues
import android.os.Looper
import app.jsbridge.ConfigQueryHandler
import jsbridge.JsBridgeBuilder
import jsbridge.JsBridgeHost
import jsbridge.JsHostConfig
import jsbridge.JsonParamValidator
import org.json.JSONObject
import org.junit.Assert.assertTrue
import util.DbUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import shake.ShakeDetector

/** The ad SDK's web view on a page: shakes reach the page's listener, and its JS calls reach their handlers. */
@RunWith(RobolectricTestRunner::class)
class AdWebViewTest {
    @Test
    fun aShakePastTheThresholdReachesThePageAndASmallOneDoesNot() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The accelerometer is added to the manager before the page is shown, so it is present
        // when the container looks for one.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        var shakes = 0
        val page = WebViewContainer(activity, null).apply {
            // With z holding gravity, the first two moves stay at 14 or less on each horizontal
            // axis and do not count. The third, with y at -18, goes past the threshold of 15.
            setShakeValue(15f)
            setOnShakeListener { shakes++ }
        }
        activity.setContentView(page)

        fun move(x: Float, y: Float, z: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(x, y, z)).build())

        move(1f, 2f, 9.8f)
        move(-14f, 3f, 9.8f)
        assertEquals(0, shakes)

        move(3f, -18f, 9.8f)
        assertEquals(1, shakes)
        // A second large move right after the first is ignored, because the detector pauses after
        // reporting a shake.
        move(3f, 20f, 9.8f)
        assertEquals("within the two-second pause", 1, shakes)
    }

    @Test
    fun aTwistIsTimedOnTheGyroscopesClockLongAfterBoot() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var twists = 0
        // The detector is driven directly through onSensorChanged, with no sensor manager
        // involved.
        val detector = ShakeDetector(activity, 2, true).apply { sensorMode = 3; listener = ShakeDetector.Listener { twists++ } }
        val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)
        // about 19.5 hours after boot, one event a millisecond, turning at 100 rad/s
        fun turn(ms: Int) = detector.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(gyroscope)
            .setTimestamp((1L shl 46) + ms * 1_000_000L).setValues(floatArrayOf(100f, 0f, 0f)).build())

        (0..4).forEach(::turn)
        // A timestamp base of 2^46 ns as a float has steps of 2^23 ns, about 8.4 ms, so the 1 ms
        // spacing survives only if differences are taken in long. At 100 rad/s, events 0 to 4 span
        // 4 ms and give 0.4 rad, about 23°. Through event 9 the total reaches 0.9 rad, about 52°.
        assertEquals("0.4 rad is under 50°", 0, twists)
        (5..9).forEach(::turn)
        assertEquals(1, twists)
    }

    @Test
    fun aJsCallReachesItsHandlerAndTheAnswerComesBackToThePage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = WebViewContainer(activity, null)
        activity.setContentView(page)
        // One row in setting_rit gives the handler a rit id to report; its value column holds an
        // empty JSON object.
        DbUtils.get(activity).writableDatabase.insert("setting_rit", null, ContentValues().apply { put("rit", "101"); put("value", "{}") })
        // The validator is set before build(), and the handler is registered under the function
        // name that the page calls.
        JsBridgeBuilder(page).apply { jsonParam = JsonParamValidator(JsHostConfig()) }.build()
            .register("getRitConfigs", ConfigQueryHandler(activity))
        // Idling lets the bridge's setup run, after which the web view holds the IESJSBridge
        // interface.
        shadowOf(Looper.getMainLooper()).idle()
        val bridge = shadowOf(page.webView).getJavascriptInterface("IESJSBridge") as JsBridgeHost

        bridge.invokeMethod("""{"func":"getRitConfigs","params":{},"__callback_id":"c1"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val answer = shadowOf(page.webView).lastEvaluatedJavascript
        // The reply is a call to IESJSBridge._handleMessageFromApp whose single argument is a JSON
        // object carrying the callback id and __params.
        assertTrue(answer, answer.startsWith("IESJSBridge._handleMessageFromApp("))
        val params = JSONObject(answer.substringAfter("(").removeSuffix(")")).apply { assertEquals("c1", getString("__callback_id")) }
            .getJSONObject("__params")
        // code 1, with data.rit_ids listing the inserted row's rit, marks success.
        assertEquals(1, params.getInt("code"))
        assertEquals("101", params.getJSONObject("data").getJSONArray("rit_ids").getString(0))

        bridge.invokeMethod("""{"func":"noSuchMethod","params":{},"__callback_id":"c2"}""")
        shadowOf(Looper.getMainLooper()).idle()
        // An unregistered function name still gets an answer back, with code -2.
        assertTrue(shadowOf(page.webView).lastEvaluatedJavascript.contains("\"code\":-2"))
    }
}
