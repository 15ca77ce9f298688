/*
 * On every draw pass, finds the section header for the topmost visible row and draws a private
 * copy of it over the list. The copy is shifted up as the next header's row reaches it. One
 * ViewHolder is created from the adapter on first use and kept; it is re-bound and re-laid-out
 * only when the section changes or its width differs from the list's.
 */
package com.hello.sandbox.view.pinnedsectionitemdecoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the first visible section (the last row of view type pinnedViewType at or
 * above the top row) drawn at the top of the list. The next section's header pushes it up.
 */
class PinnedHeaderItemDecoration private constructor(private val pinnedViewType: Int) :
    RecyclerView.ItemDecoration() {

    class Builder(private val pinnedViewType: Int) {
        fun create() = PinnedHeaderItemDecoration(pinnedViewType)
    }

    private var header: RecyclerView.ViewHolder? = null
    private var headerPosition = RecyclerView.NO_POSITION

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        @Suppress("UNCHECKED_CAST")
        val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return
        val top = parent.getChildAt(0) ?: return
        var position = parent.getChildAdapterPosition(top)
        // Walks back from the top row to the nearest row of the pinned type. If there is none, as
        // for rows above the first header, or if the top row has no adapter position (-1), nothing
        // is drawn.
        while (position >= 0 && adapter.getItemViewType(position) != pinnedViewType) {
            position--
        }
        if (position < 0) return
        val holder = header ?: adapter.createViewHolder(parent, pinnedViewType).also { header = it }
        val view = holder.itemView
        // On the first pass the new view still has width 0, so it is always bound and measured
        // here.
        if (headerPosition != position || view.width != parent.width) {
            adapter.bindViewHolder(holder, position)
            headerPosition = position
            // A fixed layout height is used exactly; wrap_content and match_parent are negative,
            // so they measure the header at its natural height.
            val height = view.layoutParams?.height ?: 0
            view.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                if (height > 0) View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition > position && childPosition != RecyclerView.NO_POSITION &&
                adapter.getItemViewType(childPosition) == pinnedViewType
            ) {
                // Example: with header height 100 and the next header's top at 60, the offset is
                // −40 and the pinned copy moves 40 px up; with that top at 150 the offset stays 0.
                offset = minOf(0, child.top - view.height)
                break
            }
        }
        c.save()
        c.translate(0f, offset.toFloat())
        view.draw(c)
        c.restore()
    }
}
