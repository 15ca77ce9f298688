package com.hello.sandbox.ui.home

import com.hello.sandbox.ui.upgrade.Meta
import com.google.gson.annotations.SerializedName as c

/**
 * data is nullable and defaults to false when it is not passed.
 */
internal data class PushFeedBackProblemResult(
    @c("meta") var meta: Meta,
    @c("data") var data: Boolean? = false,
)
