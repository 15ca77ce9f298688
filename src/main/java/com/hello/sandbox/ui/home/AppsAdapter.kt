/*
 * Binds AppInfo items into home_item_app rows: createViewHolder inflates that one layout for every
 * item, and AppsVH fills in the name, icon and corner label. An item marked isAdd is the add
 * button, which shows an SVGA animation from assets and no label. For any other item, labelType
 * picks the label.
 */
package com.hello.sandbox.ui.home

import cbfg.rvadapter.SimpleRVAdapter
import android.view.View
import android.view.ViewGroup
import cbfg.rvadapter.RVHolder
import com.hello.miheapp.R
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.GlideImageLoader
import apps.AppInfo
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.databinding.HomeItemAppBinding

class AppsAdapter :
    SimpleRVAdapter() {
    override fun createViewHolder(
        group: ViewGroup,
        layout: Int,
        item: Any
    ): RVHolder<out Any> {
        return AppsVH(inflate(R.layout.home_item_app, group))
    }
    class AppsVH(itemView: View) : RVHolder<AppInfo>(itemView) {
        val binding: HomeItemAppBinding
        override fun setContent(
            item: AppInfo,
            payloadsNoEmpty: Boolean,
            payloads: Any?
        ) {
            binding.appName.setText(item.name)
            if (item.isAdd) {
                //这是添加常用应用的按钮
                binding.label.setVisibility(View.INVISIBLE)
                GlideImageLoader.getInstance().loadSVGAFromAssets(
                        App.getApp(), "file:///android_asset/home_bottom_pro_add.svga",
                        binding.icon
                    )
            } else {
                binding.icon.setImageDrawable(item.icon)
                // The label is made visible first because rows are recycled, and an earlier add
                // button or labelType 0 item may have hidden it.
                binding.label.setVisibility(View.VISIBLE)
                // labelType 0 hides the label and 1 shows the black 隐身 label. Any other value
                // shows 双开, unless ChannelHelper.isOppo() is true.
                if (item.labelType == 0) {
                    binding.label.setVisibility(View.INVISIBLE)
                } else if (item.labelType == 1) {
                    binding.label.setText("隐身")
                    binding.label.background =
                        App.getContext().getDrawable(R.drawable.shape_home_icon_label_black)
                } else {
                    if (ChannelHelper.isOppo()) {
                        binding.label.setVisibility(View.INVISIBLE)
                    } else {
                        binding.label.setText("双开")
                        binding.label.background =
                            App.getContext().getDrawable(R.drawable.shape_home_icon_label)
                    }
                }
            }
        }

        /**
         * The binding is created once per holder so that setContent can reuse its views on every
         * rebind.
         */
        init {
            binding = HomeItemAppBinding.bind(itemView)
        }
    }
}
