package com.hello.sandbox.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** The app's plain icon view. */
open class VIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)
