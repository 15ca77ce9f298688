package com.hello.sandbox.profile.owner

/** An EventBus event asking the pro-mode home to launch a work-profile app. */
data class LaunchEventMessage(
    val thirdAppPackageName: String,
    val thirdAppName: String,
    val thirdAppSourceDir: String
)
