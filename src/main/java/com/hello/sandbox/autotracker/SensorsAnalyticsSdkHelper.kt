package com.hello.sandbox.autotracker

import com.immomo.autotracker.android.sdk.MomoAutoTrackerAPI
import org.json.JSONObject

/**
 * The app's events: a click (MC), an exposure (MV) or a page view (PV), with their properties.
 */
class SensorsAnalyticsSdkHelper private constructor() {
    @JvmOverloads
    fun trackMC(event: String, properties: JSONObject? = null) = track("MC", event, properties)

    @JvmOverloads
    fun trackMV(event: String, properties: JSONObject? = null) = track("MV", event, properties)

    @JvmOverloads
    fun trackPV(event: String, properties: JSONObject? = null) = track("PV", event, properties)

    private fun track(type: String, event: String, properties: JSONObject?) {
        val all = JSONObject(properties?.toString() ?: "{}").put("event_type", type)
        MomoAutoTrackerAPI.getInstance().track(event, all)
    }

    companion object {
        @JvmField
        val instance = SensorsAnalyticsSdkHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
