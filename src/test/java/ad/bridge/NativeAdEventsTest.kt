/*
 * Checks that NativeAdEventForwarder reads the caller from a shared NativeAdHolder at each event.
 * An exposure before any caller is set is dropped. Once a caller is set, exposure and click reach
 * it as codes 60009 and 60004, in that order, and an error sends nothing. Also checks that
 * AdErrorBridge answers 40005 and 40006 with the error's code and message, and 0 for a null error.
 */
package ad.bridge

import com.bykv.vk.openvk.api.proto.Caller
import com.bykv.vk.openvk.api.proto.ValueSet
import com.qq.e.comm.util.AdError
import org.junit.Assert.assertEquals
import org.junit.Test

/** GDT native ad events handed on to the mediation caller. */
class NativeAdEventsTest {
    @Test
    fun exposureAndClickReachTheCallerAndNothingIsSentWithoutOne() {
        val codes = mutableListOf<Int>()
        val holder = NativeAdHolder()
        val forwarder = NativeAdEventForwarder(holder)
        forwarder.onADExposed()
        assertEquals(emptyList<Int>(), codes)

        holder.caller = object : Caller {
            // Records each code it is called with and returns null.
            override fun <T> call(code: Int, values: ValueSet?, resultType: Class<T>?): T? = null.also { codes += code }
        }
        forwarder.onADExposed()
        forwarder.onADClicked()
        forwarder.onADError(AdError(1, "x"))
        // Only two codes arrive, which shows that onADError forwards nothing.
        assertEquals(listOf(60009, 60004), codes)
    }

    @Test
    fun theErrorBridgeAnswersTheErrorsCodeAndMessage() {
        val bridge = AdErrorBridge(AdError(4011, "no fill"))
        assertEquals(4011, bridge.call(40005, null, Int::class.java))
        assertEquals("no fill", bridge.call(40006, null, String::class.java))
        // A null error answers 0 for the code request instead of failing.
        assertEquals(0, AdErrorBridge(null).call(40005, null, Int::class.java))
    }
}
