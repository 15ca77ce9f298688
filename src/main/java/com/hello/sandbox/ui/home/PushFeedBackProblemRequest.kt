/*
 * Gson request body for posting a feedback problem: a rating, the selected options and free text,
 * with app, device and language fields, a timestamp and a signature.
 */
package com.hello.sandbox.ui.home

import com.google.gson.annotations.SerializedName

internal data class PushFeedBackProblemRequest(
    @SerializedName("id") val id: String,
    @SerializedName("app_id") val appId: String,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("sign") val sign: String,   // 数据签名
    @SerializedName("gaid") val gaid: String,
    @SerializedName("grade") val grade: String,
    @SerializedName("selected") val selected: String,
    @SerializedName("discuss") val discuss: String,
    @SerializedName("language") val language: String,
)
