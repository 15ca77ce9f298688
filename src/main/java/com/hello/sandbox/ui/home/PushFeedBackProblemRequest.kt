package com.hello.sandbox.ui.home

import com.google.gson.annotations.SerializedName as c

/**
 * Every field is non-null, so each value must be given when the request is built.
 */
internal data class PushFeedBackProblemRequest(
    @c("id") val id: String,
    @c("app_id") val appId: String,
    @c("timestamp") val timestamp: Long,
    @c("sign") val sign: String,   // 数据签名
    @c("gaid") val gaid: String,
    @c("grade") val grade: String,
    @c("selected") val selected: String,
    @c("discuss") val discuss: String,
    @c("language") val language: String,
)
