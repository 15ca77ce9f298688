package com.hello.sandbox.ui.base.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Items live in data. The add, remove and clear methods only change the list and never notify, so
 * callers must notify the adapter themselves.
 */
abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseHolder<T, *, *>>() {
    val data: MutableList<T> = ArrayList()

    var itemClickListener: BaseItemClickListener<T>? = null

    var itemLongClickListener: BaseItemLongClickListener<T>? = null

    override fun onBindViewHolder(holder: BaseHolder<T, *, *>, position: Int) {
        holder.bindView(data[position], position)
        // Listeners are attached at bind time, so a listener set later reaches only rows bound
        // after that. They read the row's position when tapped, as rows move without a rebind.
        itemClickListener?.let {
            holder.itemView.setOnClickListener { _ ->
                val current = holder.bindingAdapterPosition
                if (current != RecyclerView.NO_POSITION) it.onClick(holder, data[current], current)
            }
        }
        itemLongClickListener?.let {
            holder.itemView.setOnLongClickListener { _ ->
                val current = holder.bindingAdapterPosition
                current != RecyclerView.NO_POSITION && it.onLongClick(holder.binding, data[current], current)
            }
        }
    }

    open fun add(item: T) {
        data.add(item)
    }

    open fun addAll(items: List<T>) {
        data.addAll(items)
    }

    open fun remove(item: T) {
        data.remove(item)
    }

    open fun removeAll(items: List<T>) {
        data.removeAll(items)
    }

    open fun clear() {
        data.clear()
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
