/*
 * Drives the file picker list. Each FileListAdapterData row is mapped to one of four holder kinds
 * by its dataType and, for files, by the list's fileType. Selection is tracked in two ways: per
 * item through isSelect, which selectedItemList reads, and as a clamped counter that callers must
 * raise and lower themselves as rows toggle. Ad rows own their feed ad, and clear releases it
 * before the rows are dropped.
 */
package com.hello.sandbox.ui.file

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.hello.sandbox.ui.base.adapter.BaseAdapter
import com.hello.sandbox.ui.base.adapter.BaseHolder
import com.hello.sandbox.ui.base.adapter.BaseItemCheckedChangeListener
import com.hello.sandbox.ui.base.adapter.BaseItemClickListener
import com.hello.sandbox.ui.file.db.PrivacyFileInfo
import top.drararen.blackboxa.databinding.ActivityFileSelectAdItemBinding
import top.drararen.blackboxa.databinding.ActivityFileSelectImageItemBinding
import top.drararen.blackboxa.databinding.ActivityFileSelectItemBinding
import top.drararen.blackboxa.databinding.ActivityFileSelectPinnedItemBinding

abstract class FileListAdapter(
    var multipleChoice: Boolean,
    var showCheckBox: Boolean = true,
    val fileType: String = "type_all_file"
) :
    BaseAdapter<FileListAdapterData>() {

    var selectOneClick: BaseItemClickListener<FileListAdapterData>? = null

    var checkedChangeListener: BaseItemCheckedChangeListener<FileListAdapterData>? = null

    /**
     * Counter kept within 0..maxSelectCount by the increase and decrease helpers; selectAll and
     * selectNone jump straight to the bounds. Set maxSelectCount before counting, because while it
     * is 0 every increase is clamped back to 0.
     */
    var selectCountNow = 0 // 当前已经选中
    var maxSelectCount = 0 // 最多可选中

    fun increaseSelectCount() {
        selectCountNow++
        if (selectCountNow > maxSelectCount) {
            selectCountNow = maxSelectCount
        }
    }

    fun decreaseSelectCount() {
        selectCountNow--
        if (selectCountNow < 0) {
            selectCountNow = 0
        }
    }

    /**
     * Also true when both counts are 0, for example on an empty list.
     */
    fun isSelectAll(): Boolean {
        return maxSelectCount == selectCountNow
    }

    fun hasSelectOne(): Boolean {
        return selectCountNow > 0
    }

    fun isSelectOnlyOne(): Boolean {
        return selectCountNow == 1
    }

    fun selectAll() {
        selectCountNow = maxSelectCount
    }

    fun selectNone() {
        selectCountNow = 0
    }

    /**
     * Type codes: 1 is a pinned header, 2 a photo or video grid cell, 3 an ad, and 0 everything
     * else, including privacy files when the list shows other file types.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        if (item.dataType == "type_pinned") {
            return 1
        } else if (item.dataType == "type_privacy_file") {
            if (fileType == "type_photo" || fileType == "type_video") {
                return 2
            }
        }else if (item.dataType == "type_ad"){
            return 3
        }

        return 0
    }

    override fun clear() {
        for (item in data){
            // Ads are destroyed before the list empties, because after super.clear() no row holds
            // them any more.
            if (item.dataType == "type_ad"){
                item.adView?.destroy()
                item.adView = null
            }
        }
        super.clear()
    }

    /**
     * Ad that FileListAdHolder hands to an ad row on its first bind; null hides that row's ad
     * card.
     */
    abstract val feedAd: TTFeedAd?

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseHolder<FileListAdapterData, ViewBinding, FileListAdapter> {
        val inflater = LayoutInflater.from(parent.context)
        val baseViewHolder: BaseHolder<FileListAdapterData, ViewBinding, FileListAdapter>
        // Any type other than 0, 2 or 3 falls through to the pinned holder.
        if (viewType == 2) {
            baseViewHolder = FileListImageHolder(
                ActivityFileSelectImageItemBinding.inflate(
                    inflater,
                    parent,
                    false
                ), this
            ) as BaseHolder<FileListAdapterData, ViewBinding, FileListAdapter>
        } else if (viewType == 3){
            baseViewHolder = FileListAdHolder(
                ActivityFileSelectAdItemBinding.inflate(
                    inflater,
                    parent,
                    false
                ), this
            ) as BaseHolder<FileListAdapterData, ViewBinding, FileListAdapter>
        } else if (viewType == 0) {
            baseViewHolder = FileListHolder(
                ActivityFileSelectItemBinding.inflate(
                    inflater,
                    parent,
                    false
                ), this
            ) as BaseHolder<FileListAdapterData, ViewBinding, FileListAdapter>
        } else {
            baseViewHolder = FileListPinnedHolder(
                ActivityFileSelectPinnedItemBinding.inflate(
                    inflater,
                    parent,
                    false
                ), this
            ) as BaseHolder<FileListAdapterData, ViewBinding, FileListAdapter>
        }
        return baseViewHolder
    }

    /**
     * Only privacy-file rows count; pinned and ad rows are skipped even if isSelect is set. The
     * order follows data.
     */
    val selectedItemList: List<PrivacyFileInfo>
        get() {
            return data.filter { it.dataType == "type_privacy_file" && it.isSelect }
                .map { it.privacyFileData }
        }

    val selectedItems: List<PrivacyFileInfo>
        get() = selectedItemList
}
