package app.webview

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The ad SDK's web view on a page: shakes of the phone reach the page's listener. */
@RunWith(RobolectricTestRunner::class)
class AdWebViewTest {
    @Test
    fun aShakePastTheThresholdReachesThePageAndASmallOneDoesNot() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        var shakes = 0
        val page = WebViewContainer(activity, null).apply {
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
        move(3f, 20f, 9.8f)
        assertEquals("within the two-second pause", 1, shakes)
    }
}
