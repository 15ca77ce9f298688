package com.hello.sandbox.ui.base.adapter

import androidx.viewbinding.ViewBinding

/** A tap on a row of a [BaseAdapter]. */
interface BaseItemClickListener<T> {
    fun onClick(vh: BaseHolder<T, *, *>, data: T, position: Int)
}

/** A long press on a row; true consumes it. */
interface BaseItemLongClickListener<T> {
    fun onLongClick(vb: ViewBinding, data: T, position: Int): Boolean
}

/** A row's check box changed. */
interface BaseItemCheckedChangeListener<T> {
    fun onCheckedChanged(data: T, position: Int, isChecked: Boolean)
}
