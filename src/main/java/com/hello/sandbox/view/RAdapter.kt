package com.hello.sandbox.view

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/** A list adapter that inflates a row once and then only adapts it to the item at its index. */
abstract class RAdapter<T> : BaseAdapter() {
    abstract fun inflate(viewGroup: ViewGroup?, i: Int): View?

    abstract fun adapt(v: View?, item: T?, count: Int, index: Int)

    abstract override fun getItem(i: Int): T?

    override fun getItemId(i: Int): Long = i.toLong()

    override fun getView(i: Int, convertView: View?, parent: ViewGroup?): View? {
        val view = convertView ?: inflate(parent, i)
        adapt(view, getItem(i), count, i)
        return view
    }
}
