/*
 * Binds SuggestAppInfo entries into home suggestion rows. The adapter builds one holder type for
 * every row and passes each holder the shared click listener and checker. Each bind fills the
 * icon, name, corner badge and install button from the info. It then rewires the row's click to
 * report the view, the info and the position to the listener.
 */
package com.hello.sandbox.ui.home

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import cbfg.rvadapter.RVHolder
import com.hello.miheapp.R
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.suggest.OnSuggestItemClickListener
import com.hello.sandbox.suggest.SuggestAppChecker
import com.hello.sandbox.util.GlideImageLoader
import cbfg.rvadapter.SimpleRVAdapter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.databinding.HomeSuggestItemBinding
import com.immomo.autotracker.android.sdk.ClickTracker

class SuggestAdapter(
    private val onSuggestItemClickListener: OnSuggestItemClickListener,
    private val suggestAppChecker: SuggestAppChecker,
) : SimpleRVAdapter() {

    override fun createViewHolder(parent: ViewGroup, viewType: Int, vm: Any): RVHolder<SuggestAppInfo> {
        return AppHolder(inflate(R.layout.home_suggest_item, parent), onSuggestItemClickListener, suggestAppChecker)
    }

    class AppHolder(
        itemView: View,
        private val onSuggestItemClickListener: OnSuggestItemClickListener,
        private val suggestAppChecker: SuggestAppChecker,
    ) : RVHolder<SuggestAppInfo>(itemView) {
        val  binding: HomeSuggestItemBinding = HomeSuggestItemBinding.bind(itemView)
        override fun setContent(info: SuggestAppInfo, selected: Boolean, payload: Any?) {
            // A drawable already in memory wins. Otherwise icon is loaded through Glide, showing
            // the placeholder while it loads and rounding the corners by 40 pixels.
            if(info.drawableRes!=null){
                binding.appIcon.setImageDrawable(info.drawableRes)
            }else{
                GlideImageLoader.getInstance().loadImage(App.getContext(), info.icon, R.drawable.app_icon_placeholder,
                    binding.appIcon, com.bumptech.glide.request.RequestOptions.bitmapTransform(RoundedCorners(40))
                )
            }
            binding.appName.text = info.name
            // A null or empty corner clears the badge and makes it INVISIBLE, so the badge still
            // holds its space in the row.
            if (!TextUtils.isEmpty(info.corner)) {
                binding.cornerText.visibility = View.VISIBLE
                binding.cornerText.text = info.corner
            } else {
                binding.cornerText.text = ""
                binding.cornerText.visibility = View.INVISIBLE
            }
            val tvInstall = binding.addButton
            // When systemInstall is set, the button gets the add label in the accent colour;
            // otherwise it gets the install label in 70% white.
            if (info.systemInstall) {
                tvInstall.text = itemView.resources.getString(R.string.item_add)
                tvInstall.setTextColor(itemView.resources.getColor(R.color.color_3EC0AA))
            } else  {
                tvInstall.text = itemView.resources.getString(R.string.item_install)
                tvInstall.setTextColor(itemView.resources.getColor(R.color.white_70_opacity))
            }
            // The listener is set again on each bind so it captures the current info, and the
            // position is read at click time.
            ViewUtil.singleClickListener(itemView) { view ->
                ClickTracker.trackClick(view)
                onSuggestItemClickListener.onSuggestItemClick(itemView, info, bindingAdapterPosition)
            }
        }
    }
}
