/*
 * Draws one rounded shape per page in a row and sizes itself to fit that row exactly. Setting
 * pageCount requests a new layout because the width depends on it, while setting current only
 * redraws.
 */
package com.hello.sandbox.view.pager2banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/** The dots under a [Banner]: one per page, the current one in the selector colour. */
class IndicatorView(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var color = 0x80FFFFFF.toInt()
    private var selectorColor = 0xFFFFFFFF.toInt()
    private var spacing = 12
    private var style = 0
    /**
     * The dot radius is 4 dp in pixels; each dot is 2×radius wide and the view is 2×radius tall.
     */
    private val radius = 4 * resources.displayMetrics.density
    var pageCount = 0
        set(value) {
            field = value
            requestLayout()
        }
    var current = 0
        set(value) {
            field = value
            invalidate()
        }

    fun setIndicatorColor(color: Int) {
        this.color = color
    }

    fun setIndicatorSelectorColor(color: Int) {
        selectorColor = color
    }

    fun setIndicatorSpacing(spacing: Int) {
        this.spacing = spacing
    }

    /** 0 round dots, otherwise the current page's dot is drawn as a bar. */
    fun setIndicatorStyle(style: Int) {
        this.style = style
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored. With 3 pages, radius 8 and spacing 12 the width is 3·16 +
        // 2·12 = 72. A non-zero style adds 16 for the wider current bar, giving 88, which matches
        // onDraw's 16 + 32 + 16 + 24.
        val width = pageCount * 2 * radius + (pageCount - 1).coerceAtLeast(0) * spacing + if (style == 0) 0f else 2 * radius
        setMeasuredDimension(width.toInt(), (2 * radius).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        var x = 0f
        for (i in 0 until pageCount) {
            paint.color = if (i == current) selectorColor else color
            val w = if (style != 0 && i == current) 4 * radius else 2 * radius
            canvas.drawRoundRect(x, 0f, x + w, 2 * radius, radius, radius, paint)
            x += w + spacing
        }
    }
}
