/*
 * Turns a bidding eCPM info object from the mediation SDK into a JSON string and logs it under a
 * tag prefixed with MixBidding.
 */
package com.hello.sandbox.ad

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.hello.sandbox.util.Log

import org.json.JSONObject

object AdSdkTool {
    const val TAG = "MixBidding"

    /**
     * These are names of mediation ad sources; only SDK_NAME_PANGLE is visible outside this
     * object.
     */
    @Suppress("unused")
    private const val SDK_NAME_GDT = "gdt"

    @Suppress("unused")
    const val SDK_NAME_PANGLE = "pangle"

    @Suppress("unused")
    private const val SDK_NAME_BAIDU = "baidu"

    @Suppress("unused")
    private const val SDK_NAME_KS = "ks"

    /**
     * 将 bidding ecpm info 格式化为 Json String
     */

    fun format(info:MediationAdEcpmInfo) =  runCatching  {
        // Copies each field under a snake_case key, except subChannel, which keeps its camel case.
        // runCatching catches any exception thrown while building, and the result is then null.
        val jsonObject = JSONObject()
        jsonObject.put("sdk_name", info.sdkName)
        jsonObject.put("custom_sdk_name", info.customSdkName)
        jsonObject.put("slot_id", info.slotId)
        jsonObject.put("ecpm", info.ecpm)
        jsonObject.put("req_bidding_type", info.reqBiddingType)
        jsonObject.put("error_msg", info.errorMsg)
        jsonObject.put("request_id", info.requestId)
        jsonObject.put("rit_type", info.ritType)
        jsonObject.put("abtest_id", info.abTestId)
        jsonObject.put("scenario_id", info.scenarioId)
        jsonObject.put("segment_id", info.segmentId)
        jsonObject.put("channel", info.channel)
        jsonObject.put("subChannel", info.subChannel)
        jsonObject.put("custom_data", info.customData)
       return@runCatching jsonObject.toString()
    }.getOrNull()

    /**
     * Does nothing for a null info or a failed format. Otherwise it logs at debug level with the
     * tag MixBidding_<tag>; for example, tag "splash" gives MixBidding_splash.
     */
    fun logECPMInfo(tag:String, info:MediationAdEcpmInfo?){
        info ?: return
       format(info)?.let{ json->
           Log.d("${TAG}_$tag", json)
       }
    }
}
