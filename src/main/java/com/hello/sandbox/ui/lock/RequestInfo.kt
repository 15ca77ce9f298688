/*
 * Request body for both lock endpoints; sign must be computed from this id and timestamp.
 */
package com.hello.sandbox.ui.lock

import androidx.annotation.Keep

@Keep
class RequestInfo(var id: String, var appId: String, var timestamp: Long, var sign: String)
