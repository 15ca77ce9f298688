package com.hello.sandbox.view

import android.app.Activity

/** Asks for the background pop-up permission: OK opens its settings, cancel leaves it. */
class BackgroundPermissionPopup(
    activity: Activity,
    title: String,
    content: String,
    confirm: Runnable,
    cancel: Runnable,
    okText: String,
    cancelText: String,
) : BasePopup(activity, title, content, confirm, cancel, okText, cancelText)
