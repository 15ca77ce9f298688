/*
 * Holds one row view for a RecyclerView list and creates ActivitySystemAppListItemBinding for it
 * lazily, on first access.
 */
package com.hello.sandbox.profile.owner.ui.act

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.drararen.blackboxa.databinding.ActivitySystemAppListItemBinding

 class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: ActivitySystemAppListItemBinding by lazy { ActivitySystemAppListItemBinding.bind(itemView) }

}
