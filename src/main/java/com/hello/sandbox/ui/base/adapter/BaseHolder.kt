/*
 * Base row holder that pairs a view binding with its owning adapter; subclasses fill the row in
 * bindView.
 */
package com.hello.sandbox.ui.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseHolder<T, VB : ViewBinding, BA : BaseAdapter<T>>(
    val binding: VB,
    val adapter: BA
) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bindView(positionData: T, position: Int)
}
