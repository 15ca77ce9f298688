package shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** Shake detection on the accelerometer, with the threshold the ad page configures. */
@RunWith(RobolectricTestRunner::class)
class ShakeDetectorTest {
    @Test
    fun aShakePastTheThresholdIsReportedAndASmallOneIsNot() {
        val context = RuntimeEnvironment.getApplication()
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        val shakes = mutableListOf<Int>()
        val detector = ShakeDetector(context, 1, true).apply {
            accelThreshold = 15f
            listener = ShakeDetector.Listener { shakes += it }
        }
        detector.start()

        fun move(x: Float, y: Float, z: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(x, y, z)).build())

        move(1f, 2f, 9.8f)
        move(-14f, 3f, 9.8f)
        assertEquals(emptyList<Int>(), shakes)

        move(3f, -18f, 9.8f)
        assertEquals(listOf(1), shakes)
        move(3f, 20f, 9.8f)
        assertEquals("within the two-second pause", listOf(1), shakes)
    }
}
