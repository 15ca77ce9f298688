package com.hello.sandbox.ui.file

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.flyjingfish.openimagelib.OpenImageDetail
import com.hello.sandbox.ui.base.adapter.BaseAdapter
import com.hello.sandbox.ui.base.adapter.BaseHolder

/**
 * The preview's strip of thumbnails: one itemWidth wide cell per page, with an imageHeight square
 * thumbnail. A selected file's thumbnail is framed in green.
 */
open class BottomListAdapter : BaseAdapter<OpenImageDetail>() {
    /** The page to scroll to once the strip is filled, or -1. */
    @JvmField
    var firstPosition = -1
    @JvmField
    var imageHeight = 0
    @JvmField
    var itemWidth = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<OpenImageDetail, *, *> {
        val cell = FrameLayout(parent.context)
        cell.layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        cell.addView(image, FrameLayout.LayoutParams(imageHeight, imageHeight, Gravity.CENTER_HORIZONTAL))
        return ThumbnailHolder(ViewBinding { cell }, image, this)
    }

    // Spelled with the bounds, so that Java subclasses see the type they override.
    override fun onViewAttachedToWindow(
        holder: BaseHolder<OpenImageDetail, out ViewBinding, out BaseAdapter<OpenImageDetail>>
    ) = super.onViewAttachedToWindow(holder)

    class ThumbnailHolder(binding: ViewBinding, private val image: ImageView, adapter: BottomListAdapter) :
        BaseHolder<OpenImageDetail, ViewBinding, BottomListAdapter>(binding, adapter) {
        override fun bindView(positionData: OpenImageDetail, position: Int) {
            Glide.with(image).load(positionData.openImageUrl.coverImageUrl).into(image)
            val selected = (positionData.openImageUrl as? FileListAdapterData)?.isSelect == true
            val frame = if (selected) image.resources.displayMetrics.density.toInt() * 2 else 0
            image.setPadding(frame, frame, frame, frame)
            image.setBackgroundColor(if (selected) Color.parseColor("#2DB84D") else Color.TRANSPARENT)
        }
    }
}
