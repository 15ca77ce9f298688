package com.hello.sandbox.view

import android.content.Context
import android.widget.FrameLayout

/** The app's plain frame view. */
open class VFrame(context: Context?) : FrameLayout(context!!)
