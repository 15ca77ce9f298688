/*
 * Supplies two fixed suggested apps and merges them into an installed-app list for display. Each
 * call rebuilds the suggestion entries with bundled icons, replacing each icon with the real one
 * when the sandbox package manager knows the package. Entries in the given list that match a
 * suggestion are flagged; missing suggestions are appended. It also builds the view-model factory
 * from one shared repository.
 */
package com.hello.sandbox.suggest

import android.content.Context
import android.text.TextUtils

import com.hello.miheapp.R
import com.hello.sandbox.Constant
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.common.util.Cu
import com.hello.sandbox.ui.home.SuggestAppInfo

import top.drararen.blackboxa.bean.InstalledAppBean

object SuggestAppUtil {
    /**
     * This buffer is cleared and refilled on every call, so each call returns the same list
     * object.
     */
    private var mSearchSuggestList = mutableListOf<InstalledAppBean>()

    private val repository = SuggestAppsRepository()

    private fun getSearchSuggestAppList(context: Context): List<InstalledAppBean> {
        // The APK path is the external files directory plus DOWNLOAD_DIR_NAME; the !! throws if
        // that directory is unavailable.
        val momoApp = InstalledAppBean(
            "MOMO陌陌", context.resources.getDrawable(R.drawable.momo_icon),
            "com.immomo.momo", "${context.getExternalFilesDir(null)!!.absolutePath}/${Constant.DOWNLOAD_DIR_NAME}momo.apk", false, false, true
        )
        updateDrawableRes(momoApp)
        val tantanApp = InstalledAppBean(
            "探探", context.resources.getDrawable(R.drawable.tantan_icon),
            "com.p1.mobile.putong", "${context.getExternalFilesDir(null)!!.absolutePath}/${Constant.DOWNLOAD_DIR_NAME}tantan.apk", false, false, true
        )
        updateDrawableRes(tantanApp)
        mSearchSuggestList.clear()
        mSearchSuggestList.add(momoApp)
        mSearchSuggestList.add(tantanApp)
        return mSearchSuggestList
    }

    private fun updateDrawableRes(item: InstalledAppBean) {
        // If the lookup fails, the error is dropped and the bundled icon stays.
        runCatching {
            val drawable = SandBoxCore.getPackageManager()
                .getPackageInfo(item.packageName, 0)
                .applicationInfo
                .loadIcon(SandBoxCore.getPackageManager())
            item.icon = drawable
        }
    }

    fun insertSuggestApp(context: Context, appList: List<InstalledAppBean>): List<InstalledAppBean> {
        // Copying keeps the caller's list unchanged in size, although matched items in it are
        // still flagged by the isSuggest assignment.
        val allApps = appList.toMutableList()

        val suggestAppList = getSearchSuggestAppList(context)
        suggestAppList.forEach { suggest ->
            val index = Cu.find(allApps) { isSamePackage(suggest, it) }
            // For example, if com.immomo.momo is already installed, its entry is flagged and the
            // list length does not change. Otherwise the suggestion is added at the end.
            if (index != null) {
                index.isSuggest = true
            } else {
                allApps.add(suggest)
            }
        }

        return allApps
    }

    private fun isSamePackage(suggest: InstalledAppBean, it: InstalledAppBean) =
        TextUtils.equals(it.packageName, suggest.packageName)

    /**
     * Returns null when the package is not installed or the lookup throws.
     */
    fun getSourceDir(context: Context, packageName: String): String? {
        return runCatching {
            context.packageManager
                .getPackageInfo(packageName, 0)
                .applicationInfo
                .sourceDir
        }.getOrNull()
    }

    /**
     * Each call creates a new factory, but all of them share one repository.
     */
    fun getSuggestAppsFactory(): SuggestAppsFactory {
        return SuggestAppsFactory(
            repository
        )
    }

    fun updateDrawableRes(item: SuggestAppInfo) {
        runCatching {
            val drawable = SandBoxCore.getPackageManager()
                .getPackageInfo(item.packageName, 0)
                .applicationInfo
                .loadIcon(SandBoxCore.getPackageManager())
            item.drawableRes = drawable
        }
    }

    /**
     * These labels must stay in step with the names used in getSearchSuggestAppList.
     */
    fun isInSuggest(name: String) = name == "MOMO陌陌" || name == "探探"

    fun isSuggestApp(packageName: String) = "com.immomo.momo" == packageName || "com.p1.mobile.putong" == packageName
}
