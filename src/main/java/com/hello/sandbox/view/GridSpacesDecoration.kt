/*
 * Adds a 1dp inset on all four sides of each grid cell whose span size is below the span count, so
 * neighbouring cells sit 2dp apart. Full-width items and lists under other layout managers get no
 * offset.
 */
package com.hello.sandbox.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hello.sandbox.util.UIUtils

/**
 * Spaces the cells of a grid list 1dp apart on each side. Rows that span the whole width are
 * left as they are.
 */
class GridSpacesDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Items whose params are not GridLayoutManager.LayoutParams get no offset.
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        if (params.spanSize < manager.spanCount) {
            val space = UIUtils.dp2px(parent.context, 1f)
            outRect.set(space, space, space, space)
        }
    }
}
