/*
 * Puts a gap before every item except the first, so gaps appear only between items.
 */
package com.hello.sandbox.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** [space] pixels between neighbouring items of a list laid out in [orientation] (0 horizontal, 1 vertical). */
class SpacesDecoration(private val orientation: Int, private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and NO_POSITION (-1) get no offset; with space 8 and three items, items 1 and
        // 2 each get 8 before them.
        if (parent.getChildAdapterPosition(view) <= 0) return
        if (orientation == 0) outRect.left = space else outRect.top = space
    }
}
