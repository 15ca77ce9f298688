/*
 * Shows one cell of the image grid: a 192×192 Glide thumbnail and, while the adapter's
 * showCheckBox is on, a check box with an overlay that marks the cell as chosen. A tap goes
 * through the companion's onImageItemClick to open(), which starts the OpenImage previewer over
 * all adapter items at this cell's position. A check change is reported to the adapter's
 * checkedChangeListener. The listener FileManagerActivity installs writes the new value into
 * data.isSelect, and this holder reads that field on its next toggle.
 */
package com.hello.sandbox.ui.file

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.flyjingfish.openimagelib.OpenImage
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import com.flyjingfish.openimagelib.listener.SourceImageViewIdGet
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.base.adapter.BaseHolder
import top.drararen.blackboxa.databinding.ActivityFileSelectImageItemBinding

class FileListImageHolder(
    itemViewBinding: ActivityFileSelectImageItemBinding,
    adapter: FileListAdapter
) : BaseHolder<FileListAdapterData, ActivityFileSelectImageItemBinding, FileListAdapter>(
    itemViewBinding, adapter
) {
    override fun bindView(data: FileListAdapterData, position: Int) {
        // override(192, 192) decodes the image at thumbnail size instead of full resolution, which
        // keeps memory low for a grid full of photos.
        Glide.with(binding.itemZfileImage)
            .load(data.imageUrl)
            .placeholder(R.drawable.default_loading_image)
            .override(192, 192)
            .into(binding.itemZfileImage)

        ViewUtil.singleClickListener(itemView) { onImageItemClick(this, it) }
        // The check box and overlay are rebound on every bind, so a recycled cell never keeps the
        // previous item's selection look.
        if (adapter!!.showCheckBox) {
            binding.checkbox.visibility = View.VISIBLE
            binding.checkbox.isSelected = data.isSelect
            changeForceView(data.isSelect)
            if (adapter!!.checkedChangeListener != null) {
                binding.checkbox.setOnClickListener {
                    // The new value comes from data.isSelect, not from the check box view. A
                    // second tap undoes the first only because the listener has written the first
                    // value back into data.isSelect.
                    val select = !data.isSelect
                    adapter!!.checkedChangeListener!!
                        .onCheckedChanged(data, position, select)
                    changeForceView(select)
                }
            }
        } else {
            // Clears the overlay as well as hiding the check box, so a cell that was chosen in
            // selection mode looks plain in view mode.
            changeForceView(false)
            binding.checkbox.visibility = View.GONE
        }
    }

    /**
     * Keeps the check box state and the chooseImages overlay in step; both are driven by the one
     * flag.
     */
    private fun changeForceView(select: Boolean) {
        binding.checkbox.isSelected = select
        binding.chooseImages.visibility = if (select) View.VISIBLE else View.GONE
    }

    /**
     * Opens the previewer over every adapter item, starting at this cell. The bundle tells the
     * upper-layer fragment whether selection mode is on, and the row's parent must be the
     * RecyclerView.
     */
    private fun open() {
        val bundle = Bundle()
        bundle.putBoolean(
            "file_preview_upper_fragment_mode",
            adapter!!.showCheckBox
        )
        // open the image preview over the adapter's items, starting at this item
        val preview = OpenImage(itemView.context)
        val recyclerView = itemView.parent as RecyclerView
        preview.clickRecyclerView = recyclerView
        preview.srcImageViewIdGet = SourceImageViewIdGet<OpenImageUrl> { url, position -> getImageItemId(url, position) }
        preview.srcImageViewScaleType = ImageView.ScaleType.CENTER_CROP
        preview.autoSetScaleType = true
        preview.openImageUrls.addAll(adapter!!.data)
        // Taken at click time, so it matches the adapter data passed in above even if items moved
        // since the bind.
        val position = absoluteAdapterPosition
        preview.clickViewPosition = position
        preview.clickDataPosition = position
        preview.setVideoFragmentCreate(FilePreviewVideoFragmentCreateImpl())
        preview.setUpperLayerFragmentCreate(FilePreviewUpperFragmentCreateImpl(), bundle)
        preview.openImageStyle = R.style.preview_image
        preview.show()
    }

    companion object {
        /**
         * Every cell reports the same image view id, whatever the arguments.
         */
        fun getImageItemId(url: OpenImageUrl?, hasLoadSuccess: Int): Int {
            return R.id.item_zfile_image
        }

        fun onImageItemClick(holder: FileListImageHolder, view: View?) {
            holder.open()
        }
    }
}
