/*
 * Binds a section header row by showing the item's pinnedData text.
 */
package com.hello.sandbox.ui.file

import com.hello.sandbox.ui.base.adapter.BaseHolder
import top.drararen.blackboxa.databinding.ActivityFileSelectPinnedItemBinding

class FileListPinnedHolder(
    itemViewBinding: ActivityFileSelectPinnedItemBinding,
    adapter: FileListAdapter
) : BaseHolder<FileListAdapterData, ActivityFileSelectPinnedItemBinding, FileListAdapter>(
    itemViewBinding, adapter
) {
    override fun bindView(positionData: FileListAdapterData, position: Int) {
        binding.tvPinned.text = positionData.pinnedData
    }
}
