/*
 * getView reuses the recycled row when there is one and calls inflate only otherwise, then always
 * calls adapt with the item, the count and the index.
 */
package com.hello.sandbox.view

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/** A list adapter that inflates a row once and then only adapts it to the item at its index. */
abstract class RAdapter<T> : BaseAdapter() {
    abstract fun inflate(viewGroup: ViewGroup?, position: Int): View?

    abstract fun adapt(v: View?, item: T?, count: Int, index: Int)

    abstract override fun getItem(position: Int): T?

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        // A recycled row still shows its previous item, so adapt must set every part that varies.
        val view = convertView ?: inflate(parent, position)
        adapt(view, getItem(position), count, position)
        return view
    }
}
