/*
 * Request payload serialized with Gson; appId is written under the JSON key app_id, while other
 * properties keep their own names.
 */
package com.hello.sandbox.ui.upgrade

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RequestInfo(
    @SerializedName("app_id") var appId: String,
    var version: String,
    var timestamp: Long,
    var os: String,
    var sign: String
)
