/*
 * Gson response to the feedback post: a meta block and a boolean data flag.
 */
package com.hello.sandbox.ui.home

import com.hello.sandbox.ui.upgrade.Meta
import com.google.gson.annotations.SerializedName

internal data class PushFeedBackProblemResult(
    @SerializedName("meta") var meta: Meta,
    @SerializedName("data") var data: Boolean? = false,
)
