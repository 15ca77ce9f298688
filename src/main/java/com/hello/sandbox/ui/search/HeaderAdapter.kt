/*
 * Shows search-header rows with an app icon and name, and reports taps to a click listener.
 * createViewHolder inflates the header layout for every item and passes the adapter's listener to
 * AppHolder. The holder checks its child views once in init, then fills them in setContent for
 * each SuggestAppInfo. Each holder keeps the listener it was given, so reassigning the adapter's
 * listener reaches only holders created afterwards.
 */
package com.hello.sandbox.ui.search

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import cbfg.rvadapter.RVHolder

import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.suggest.OnSuggestItemClickListener
import com.hello.sandbox.ui.home.SuggestAppInfo
import com.hello.sandbox.util.GlideImageLoader
import com.othershe.cornerlabelview.CornerLabelView

import cbfg.rvadapter.SimpleRVAdapter

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import com.bumptech.glide.request.RequestOptions

import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.databinding.ItemSearchHeaderBinding

class HeaderAdapter(
    var  onSuggestItemClickListener: OnSuggestItemClickListener
) : SimpleRVAdapter() {

    /**
     * viewType and item are ignored, so every row here gets the same layout and holder type.
     */
    override fun createViewHolder(parent: ViewGroup?, viewType: Int, item: Any): RVHolder<out Any> {
        return  AppHolder(inflate(R.layout.item_search_header, parent),onSuggestItemClickListener)
    }

    class  AppHolder(
        itemView: View,
        private var  onSuggestItemClickListener: OnSuggestItemClickListener
    ) : RVHolder<SuggestAppInfo>(itemView) {

        val binding: ItemSearchHeaderBinding

        init {
            // 逐个查找布局中的子视图，缺失时抛出带资源名的异常
            var missingId = R.id.cornerLabel
            var bound: ItemSearchHeaderBinding? = null
            if (ViewBindings.findChildViewById<CornerLabelView>(itemView, R.id.cornerLabel) != null) {
                missingId = com.hello.sandbox.R.id.icon
                val icon = ViewBindings.findChildViewById<ImageView>(itemView, com.hello.sandbox.R.id.icon)
                if (icon != null) {
                    missingId = R.id.name
                    val name = ViewBindings.findChildViewById<TextView>(itemView, R.id.name)
                    if (name != null) {
                        // The root view must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        bound = ItemSearchHeaderBinding(itemView as LinearLayout, icon, name)
                    }
                }
            }
            binding = bound ?: throw NullPointerException(
                "Missing required view with ID: ".plus(itemView.resources.getResourceName(missingId))
            )
        }

        override fun setContent(item: SuggestAppInfo, position: Boolean, any: Any?) {

            // A ready drawable wins over item.icon; Glide loads item.icon only when drawableRes is
            // null, showing the placeholder meanwhile and rounding corners with a 40-pixel radius.
            if (item.drawableRes != null) {
                binding.icon.setImageDrawable(item.drawableRes)
            } else {
                GlideImageLoader.getInstance().loadImage(App.get(), item.icon,
                    R.drawable.app_icon_placeholder,
                    binding.icon, RequestOptions.bitmapTransform(RoundedCorners(40)))

            }
            binding.name.text = item.name
            // The listener is set again on each bind, so a recycled row reports its newest item,
            // and bindingAdapterPosition is read at click time, not at bind time.
            ViewUtil.singleClickListener(itemView) {
                onSuggestItemClickListener.onSuggestItemClick(itemView, item,bindingAdapterPosition)
            }
        }

    }

}
