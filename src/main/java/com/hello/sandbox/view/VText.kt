package com.hello.sandbox.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The app's plain text view. */
open class VText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
