/*
 * Builds a horizontal bar in code: a padded back label first, then a title TextView whose text is
 * read from the android:text attribute of the XML tag.
 */
package com.hello.sandbox.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A screen's top bar: a back word on the left and the title given as android:text.
 */
class TitleBar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val left = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        // This is 12 dp in pixels, for example 36 at density 3.
        val padding = (12 * resources.displayMetrics.density).toInt()
        left.text = "返回"
        left.setPadding(padding, padding, padding, padding)
        addView(left)
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        addView(TextView(context).apply {
            // This is null when the tag has no android:text, which leaves the title empty.
            text = a.getText(0)
            textSize = 17f
        })
        a.recycle()
    }

    fun setLeftIconOnClick(onClick: () -> Unit) {
        left.setOnClickListener { onClick() }
    }
}
