/*
 * Backs the search screen's letter-indexed list of InstalledAppBean rows and attaches feed ads to
 * rows spaced at a fixed gap. appList is the only data for getItem, getCount and the
 * SectionIndexer methods. setItems swaps its contents and moves existing ads over through
 * setAdItems. adapt binds each row with its icon, letter header, action label for suggested apps,
 * click callback and ad view. Section lookup takes the first row with a matching letter, so
 * headers line up only when rows are grouped by letter.
 */
package com.hello.sandbox.ui.search

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SectionIndexer
import android.widget.TextView

import com.bytedance.sdk.openadsdk.TTNativeAd
import com.hello.miheapp.R
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.common.util.Vu
import com.hello.sandbox.suggest.SuggestAppChecker
import com.hello.sandbox.suggest.SuggestAppUtil
import com.hello.sandbox.util.StringUtils
import com.hello.sandbox.util.UIUtils

import top.drararen.blackboxa.bean.InstalledAppBean

import com.hello.sandbox.view.RAdapter

open class SearchAdapter(
    private val act: SearchListActivity,
    private var appChecker: SuggestAppChecker,
    private var onSearchItemClickListener: OnSearchItemClickListener,
) : RAdapter<InstalledAppBean>(), SectionIndexer {

    /**
     * Public and mutable; setItems keeps this same list instance and replaces its contents.
     */
    var appList = mutableListOf<InstalledAppBean>()

    /**
     * Ad i goes to row i * feedAdGap(): with a gap of 5 and 12 rows, three ads land on rows 0, 5
     * and 10, and a fourth (offset 15) is dropped. A null entry clears that row's ad.
     */
    fun setAdItems(ads: List<TTNativeAd?>) {
        ads.forEachIndexed { index, ad ->
            val offset = ADHelper.feedAdGap() * index
            if (offset < appList.size) {
                appList[offset].adView = ad
            }
        }
    }

    /**
     * Releases each ad still attached to a row; the beans keep their adView references afterwards.
     */
    fun destroyAdView() {
        appList.forEach {
            it.adView?.destroy()
        }
    }


    override fun inflate(viewGroup: ViewGroup?, position: Int): View? {
        val context: Context? = act
        return LayoutInflater.from(context)
            ?.inflate(R.layout.item_search_package, viewGroup, false)
    }

    override fun adapt(v: View?, item: InstalledAppBean?, count: Int, index: Int) {
        v as? LinearLayout ?: return

        val container: View = v.findViewById(R.id.ll_item)
        val sortLetter = v.findViewById<TextView>(R.id.tv_sort_letter)
        val icon = v.findViewById<ImageView>(com.hello.sandbox.R.id.icon)
        val name = v.findViewById<TextView>(R.id.name)
        val handle = v.findViewById<TextView>(R.id.handle)
        val tag1 = v.findViewById<TextView>(R.id.tag_1)
        val tag2 = v.findViewById<TextView>(R.id.tag_2)

        // The icon is loaded once through the sandbox package manager and cached on the bean, so
        // later binds of the same item skip the lookup.
        item?.let { item ->
            if (item.icon == null) {
                val drawable = SandBoxCore.getPackageManager().getPackageInfo(
                    item.packageName,
                    0
                ).applicationInfo.loadIcon(SandBoxCore.getPackageManager())
                item.icon = drawable
            }

            icon?.setImageDrawable(item.icon)
            // The extra marked label is shown only when the sandbox runs 64-bit and the app
            // supports 32-bit only.
            if (SandBoxCore.is64Bit() && item.isSupport32Only) {
                name?.text =
                    Html.fromHtml(item.name + "·" + "<font color='#3EC0AA'>32位软件</font>")
            } else {
                name?.text = item.name
            }
            sortLetter.text = item.getFirstLetter()
            // The header's visibility follows whether this row is the first one of its letter, so
            // each letter group gets one header.
            Vu.gone(sortLetter, isFirstInSection(index))

            if (item.isSuggest) {
                handle.visibility = View.VISIBLE
                tag1.visibility = View.VISIBLE
                tag2.visibility = View.VISIBLE

                // Only these two package names get tag texts here; for any other suggested app the
                // tags are shown but their text is not set.
                if (item.packageName == "com.immomo.momo") {
                    tag1.text = "96%的人选择"
                    tag2.text = "交友必备"
                } else if (item.packageName == "com.p1.mobile.putong") {
                    tag1.text = "聊天交友"
                    tag2.text = "附近的人"
                }

                // Label order: already installed in the sandbox gives launch, absent from the
                // device gives install, and installed on the device only gives add, which also
                // refreshes sourceDir from the system copy and keeps the old value when none is
                // found.
                if (appChecker.miheInstall(item.packageName)) {
                    handle.text = v.resources.getString(R.string.item_launch)
                } else if (!appChecker.systemInstall(item.packageName)) {
                    handle.text = v.resources.getString(R.string.item_install)
                } else {
                    handle.text = v.resources.getString(R.string.item_add)
                    // 已在系统中安装，更新安装包路径
                    val sourceDir =
                        SuggestAppUtil.getSourceDir(v.getContext(), item.packageName)
                    item.sourceDir = sourceDir ?: item.sourceDir
                }
            } else {
                tag1.visibility = View.GONE
                tag2.visibility = View.GONE
                handle.visibility = View.GONE
            }

            // The click passes the handle view, not the tapped container, together with the bean.
            ViewUtil.singleClickListener(container) { view ->
                onSearchItemClickListener.onSearchItemClick(handle, item)
            }

            val adContainer = v.findViewById<ViewGroup>(R.id.fl_ad_container)
            val adCardContainer = v.findViewById<ViewGroup>(R.id.fl_ad_container_card)
            // A view can have only one parent, so the ad is detached from its old parent before it
            // is added. If this recycled row already shows the same ad, nothing is re-added.
            if (item.adView != null) {
                item.adView!!.adView.let { adView ->
                    if (adContainer.childCount == 0) {
                        UIUtils.removeFromParent(adView)
                        adContainer.addView(adView)
                    } else if (adContainer.getChildAt(0) != adView) {
                        adContainer.removeAllViews()
                        UIUtils.removeFromParent(adView)
                        adContainer.addView(adView)
                    }
                }
                adCardContainer.visibility = View.VISIBLE
            } else {
                adContainer.removeAllViews()
                adCardContainer.visibility = View.GONE
            }
        }
    }

    override fun getItem(position: Int): InstalledAppBean? {
        return appList[position]
    }

    override fun getCount(): Int {
        return appList.size
    }

    override fun getSections(): Array<String> {
        return StringUtils.ALL_LETTERS
    }

    /**
     * Linear scan for the first row whose letter matches the section; with no match the result is
     * 0.
     */
    override fun getPositionForSection(section: Int): Int {
        for (i in appList.indices) {
            if (appList[i].getFirstLetter() == StringUtils.ALL_LETTERS[section]) {
                return i
            }
        }
        return 0
    }

    /**
     * The position is clamped to the last row. The result is that row's letter index in
     * ALL_LETTERS, or the last index when the list is empty or the letter is not found.
     */
    override fun getSectionForPosition(position: Int): Int {
        for (i in StringUtils.ALL_LETTERS.indices) {
            if (appList.isNotEmpty()) {
                val item = if (position < appList.size) {
                    position
                } else {
                    appList.size - 1
                }
                if (appList[item].getFirstLetter() == StringUtils.ALL_LETTERS[i]) {
                    return i
                }
            }
        }
        return StringUtils.ALL_LETTERS.size - 1
    }

    /**
     * With letters A, A, B at rows 0–2, row 1 maps to A, whose first row is 0, so it is false; row
     * 2 maps to B, whose first row is 2, so it is true.
     */
    private fun isFirstInSection(index: Int): Boolean {
        val section = getSectionForPosition(index)
        return index == getPositionForSection(section)
    }

    /**
     * The old items' ads are collected in order, and taken off them, before the list is cleared.
     * Ad i is then placed at i * feedAdGap() in the new list, where it stood before.
     */
    fun setItems(newList: List<InstalledAppBean>) {
        val ads = mutableListOf<TTNativeAd?>()
        appList.forEach {
            it.adView?.let { ad -> ads.add(ad) }
            it.adView = null
        }

        appList.clear()
        appList.addAll(newList)
        setAdItems(ads)
    }

}
