/*
 * Request body for AdSwitchHelper: guest id, app id, timestamp in seconds and signature.
 */
package com.hello.sandbox.ad

import androidx.annotation.Keep

@Keep
class RequestInfo(var id: String, var appId: String, var timestamp: Long, var sign: String)
