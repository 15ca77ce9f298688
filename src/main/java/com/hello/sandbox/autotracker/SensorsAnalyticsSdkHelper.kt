/*
 * Turns a click, exposure or page-view call into a payload through EventBuilder and hands it to
 * the tracker SDK's single instance. All three kinds go through track, which copies the properties
 * first.
 */
package com.hello.sandbox.autotracker

import app.tracker.event.EventBuilder
import com.immomo.autotracker.android.sdk.MomoAutoTrackerAPI
import org.json.JSONObject
import top.drararen.blackboxa.app.App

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
        // Copying through text gives the builder its own object and leaves the caller's JSONObject
        // untouched; null becomes an empty object.
        val all = JSONObject(properties?.toString() ?: "{}")
        // MV has no builder of its own, so it goes out as a custom event typed "MV".
        val payload = when (type) {
            "MC" -> EventBuilder.buildMcEvent(App.appContext, event, all)
            "PV" -> EventBuilder.buildPageViewEvent(App.appContext, event, all)
            else -> EventBuilder.buildCustomEvent(App.appContext, event, type, all)
        }
        MomoAutoTrackerAPI.getInstance().track(payload)
    }

    companion object {
        /**
         * One shared helper; getInstance returns this same field for Java callers.
         */
        @JvmField
        val instance = SensorsAnalyticsSdkHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
