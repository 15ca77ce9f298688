/*
 * Shows a feed ad row: the row's ad is chosen once from the adapter, and its view is moved into
 * this row's container.
 */
package com.hello.sandbox.ui.file

import android.view.View
import com.hello.sandbox.ui.base.adapter.BaseHolder
import com.hello.sandbox.util.UIUtils
import top.drararen.blackboxa.databinding.ActivityFileSelectAdItemBinding

class FileListAdHolder(
    itemViewBinding: ActivityFileSelectAdItemBinding,
    adapter: FileListAdapter
) :
    BaseHolder<FileListAdapterData, ActivityFileSelectAdItemBinding, FileListAdapter>(
        itemViewBinding,
        adapter
    ) {

    override fun bindView(positionData: FileListAdapterData, position: Int) {

        // An item's ad is fixed on its first bind: it takes the adapter's current feedAd and
        // stores it on the item, so later binds reuse that same ad.
        var feedAd = positionData.adView
        if (feedAd == null){
            feedAd = adapter.feedAd
            positionData.adView = feedAd
        }

        if (feedAd != null) {
            if (binding.flAdContainer.childCount == 0){
                val adView = feedAd.adView
                // A view can have only one parent, so the ad view is detached from any earlier row
                // before it is added here.
                UIUtils.removeFromParent(adView)

                binding.flAdContainer.addView(adView)
            }else {
                val adView = feedAd.adView
                // Skips re-adding when this recycled container already shows the same ad view.
                if (binding.flAdContainer.getChildAt(0) != adView) {
                    binding.flAdContainer.removeAllViews()
                    UIUtils.removeFromParent(adView)
                    binding.flAdContainer.addView(adView)
                }
            }
            binding.flAdContainerCard.visibility = View.VISIBLE
        } else {
            binding.flAdContainer.removeAllViews()
            binding.flAdContainerCard.visibility = View.GONE
        }
    }

}
