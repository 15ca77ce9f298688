/*
 * Adds outer padding to a RecyclerView by giving only the first and last items an extra offset on
 * the side that faces the list's edge.
 */
package com.hello.sandbox.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [start] pixels before the first item and [end] after the last one of a list laid out in
 * [orientation] (0 horizontal, 1 vertical).
 */
class PaddingDecoration(private val orientation: Int, private val start: Int, private val end: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A single item is both first and last and gets both offsets: orientation 1, start 8 and
        // end 16 give it top 8 and bottom 16.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position == 0) {
            if (orientation == 0) outRect.left = start else outRect.top = start
        }
        if (position == last) {
            if (orientation == 0) outRect.right = end else outRect.bottom = end
        }
    }
}
