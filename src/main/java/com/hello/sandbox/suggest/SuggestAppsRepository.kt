/*
 * Builds suggested-app lists for a home screen and a search page from JSON configs. A config saved
 * in shared preferences fills mSuggestList and a bundled asset fills mDefaultList; each is
 * narrowed to the device vendor's list, sliced by profile-owner mode and sorted by order.
 * previewSuggestAndDefaultAppList has to run before the getters, since they only read these two
 * lists and fall back to the default list when the saved one is empty. Readers set install flags
 * and post results to LiveData. All access to the lists happens under a lock on the class object,
 * so every instance shares it, and saveSuggestedList stores the config that the next preview call
 * reads.
 */
package com.hello.sandbox.suggest

import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hello.miheapp.R
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.profile.owner.ui.data.ProfileAppManager
import com.hello.sandbox.ui.home.ConfigInfo
import com.hello.sandbox.ui.home.SuggestAppInfo
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.utils.CloseUtils
import com.hello.sandbox.utils.RomUtil
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.bean.InstalledAppBean
import java.io.IOException
import java.io.InputStream
import kotlin.math.min

/**
 * Describe : maps、DefaultList of SuggestedAppList
 */

class SuggestAppsRepository {
    /**
     * Suggestions from the saved config; until a preview call finds stored JSON this stays empty,
     * and every reader then uses the default list instead.
     */
    private var mSuggestList: MutableList<SuggestAppInfo> = mutableListOf()
    /**
     * Suggestions from the bundled asset; also the source for topping up search results and for
     * finding the two pinned search entries.
     */
    private var mDefaultList: MutableList<SuggestAppInfo> = mutableListOf()

    /**
     * Rebuilds both lists; the flag picks which slice of each parsed list is kept, so calling
     * again with the other value gives a different selection.
     */
    fun previewSuggestAndDefaultAppList(isMiHeQiaoProfileOwner: Boolean) {
        // Locks the class object, the same lock the readers take, so they never see a list between
        // clear and reassignment.
        synchronized(SuggestAppsRepository::class.java) {
            // suggested list saved in preferences
            App.getInstance().let {
                val jsonValue =
                    SharedPrefUtils.getStringData(it, KEY_SP_SUGGEST_APP_LIST)
                // With nothing stored, mSuggestList keeps its previous contents instead of being
                // cleared.
                if (!TextUtils.isEmpty(jsonValue)) {
                    mSuggestList.clear()
                    mSuggestList.addAll(getDataByRom(jsonValue))
                    // Slicing runs before sorting, so which 25 entries are kept follows stored
                    // order and only display follows `order`. Under 25 entries, both modes keep
                    // the whole list. Otherwise the profile owner keeps 0..24 and others keep 25
                    // up to 50, e.g. 30 entries give 5 entries (25..29). The slice is a copy, so the
                    // next rebuild starts from a list of its own.
                    mSuggestList =
                        if (mSuggestList.size < 25) mSuggestList else if (isMiHeQiaoProfileOwner) mSuggestList.subList(
                            0,
                            25
                        ).toMutableList() else mSuggestList.subList(
                            25,
                            min(50, mSuggestList.size),
                        ).toMutableList()
                    // sortBy is stable, so entries with equal order stay in their stored order.
                    if (mSuggestList.size > 1) {
                        mSuggestList.sortBy { info -> info.order }
                    }
                }
                // default list from assets
                val jsonValue1 =
                    loadJsonFromAssetFile(it, ASSET_FILE_NAME)
                mDefaultList.clear()
                mDefaultList.addAll(getDataByRom(jsonValue1))
                // Unlike the saved list, the profile owner keeps min(25, size) entries, e.g. 10
                // asset entries give all 10, while other callers always take indices 25 through
                // 49.
                mDefaultList =
                    if (isMiHeQiaoProfileOwner) mDefaultList.subList(
                        0,
                        min(25, mDefaultList.size)
                    ).toMutableList() else mDefaultList.subList(25, 50).toMutableList()
                if (mDefaultList.size > 1) {
                    mDefaultList.sortBy { info -> info.order }
                }
            }
        }
    }

    /**
     * Parses the JSON into ConfigInfo and returns the list for the first vendor check that
     * matches, in the order shown, with the generic list for any other device; a missing list
     * gives a new empty list rather than null.
     */
    private fun getDataByRom(jsonValue: String): MutableList<SuggestAppInfo> {
        val configInfo = GsonUtils.fromJson(jsonValue, ConfigInfo::class.java)
        var list: MutableList<SuggestAppInfo>? = when {
            RomUtil.isXiaomi() -> configInfo.suggestAppListMi
            RomUtil.isVivo() -> configInfo.suggestAppListVivo
            RomUtil.isHuawei() -> configInfo.suggestAppListHuawei
            RomUtil.isOppo() -> configInfo.suggestAppListOppo
            else -> configInfo.suggestAppList
        }
        return list?: mutableListOf()
    }

    /**
     *homepageList
     */
    fun getHomeSuggestedAppList(appsLiveData: MutableLiveData<List<SuggestAppInfo>>) {
        // Packages installed on the device come from a JSON list cached under "install_applist";
        // packages inside the sandbox come from SandBoxCore.
        val jsonValue =
            SharedPrefUtils.getStringData(App.getInstance(), "install_applist")
        val installList =
            SandBoxCore.get().getInstalledApplications(0, 0)

        val systemInstalledPkgs = mutableListOf<String>()
        // Without the cached JSON, systemInstalledPkgs stays empty, so no suggestion is marked as
        // installed on the device.
        if (!TextUtils.isEmpty(jsonValue)) {
            val list =
                GsonUtils.getDataList<InstalledAppBean>(
                    jsonValue,
                    object : TypeToken<List<InstalledAppBean>>() {}.type
                )

            list.forEach {
                systemInstalledPkgs.add(it.packageName)
            }
        }
        val miheInstalledPkgs = mutableListOf<String>().apply {
            installList.forEach {
                this.add(it.packageName)
            }
        }
        getSuggestedAppList(appsLiveData, systemInstalledPkgs, miheInstalledPkgs)
    }

    /**
     *search page list
     */
    fun getSearchSuggestedAppList(searchSuggestLiveData: MutableLiveData<List<SuggestAppInfo>>) {
        // The result is at most three ordinary entries, followed by the two pinned packages
        // inserted at the front, so up to five entries.
        val searchSuggestionsList: MutableList<SuggestAppInfo> = mutableListOf()
        var searchCount = 0

        val jsonValue = SharedPrefUtils.getStringData(
            App.getInstance(),
            "install_applist"
        )
        val systemInstalledAppList: MutableList<InstalledAppBean> = mutableListOf()
        val installedApplications =
            SandBoxCore.get().getInstalledApplications(0, 0)

        if (!TextUtils.isEmpty(jsonValue)) {
            val list =
                GsonUtils.getDataList<InstalledAppBean>(
                    jsonValue,
                    object : TypeToken<List<InstalledAppBean>>() {}.type
                )
            systemInstalledAppList.addAll(list)
        }
        // Fallback when no saved suggestions exist: takes the first three non-pinned default
        // entries with no install check and without refreshing their icons.
        fun default() {
            searchCount = 0
            val listTemp = mDefaultList.toList()
            for (item in listTemp) {
                //isMomo ||tantan
                if (item.packageName == "com.immomo.momo" || item.packageName == "com.p1.mobile.putong") continue
                searchSuggestionsList.add(item)
                searchCount++
                if (searchCount == 3) {
                    break
                }
            }
            // momo and tantan always take the first two places
            val momo = mDefaultList.find { it.packageName == "com.immomo.momo" }
            val tanTan = mDefaultList.find { it.packageName == "com.p1.mobile.putong" }
            if (momo != null) {
                updateDrawableRes(momo)
                searchSuggestionsList.add(0, momo)
            } else {
                addMOMO(0, searchSuggestionsList)
            }
            if (tanTan != null) {
                updateDrawableRes(tanTan)
                searchSuggestionsList.add(1, tanTan)
            } else {
                addTantan(1, searchSuggestionsList)
            }
            searchSuggestLiveData.postValue(searchSuggestionsList)
        }
        synchronized(SuggestAppsRepository::class.java){
            if (mSuggestList.isEmpty()) {
                default()
            } else {
                val suggestTemp = mSuggestList.toList()
                for (item in suggestTemp) {
                    //isMomo ||tantan
                    if (item.packageName == "com.immomo.momo" || item.packageName == "com.p1.mobile.putong") continue
                    // Only packages the device has but the sandbox lacks qualify here.
                    if (sysInstallAndMiheNotInstall(
                            systemInstalledAppList,
                            installedApplications,
                            item
                        )
                    ) {
                        updateDrawableRes(item)
                        searchSuggestionsList.add(item)
                    }
                    // Checked after every item that gets past the pinned-package skip, so the loop
                    // stops as soon as three entries are collected.
                    if (searchSuggestionsList.size == 3) {
                        break
                    }
                }
                // Tops up from the default list, skipping the pinned packages and any package
                // already chosen; these entries are not checked against installed apps.
                if (searchSuggestionsList.size < 3) {
                    for (item in mDefaultList.toList()) {
                        if (searchSuggestionsList.size >= 3) {
                            break
                        }
                        if (item.packageName == "com.immomo.momo" || item.packageName == "com.p1.mobile.putong") continue
                        val findInList: SuggestAppInfo? =
                            searchSuggestionsList.find { it.packageName == item.packageName }
                        if (findInList == null) {
                            updateDrawableRes(item)
                            searchSuggestionsList.add(item)
                        }
                    }
                }
                // momo and tantan always take the first two places
                val momo: SuggestAppInfo? = mDefaultList.find { it.packageName == "com.immomo.momo" }
                val tanTan: SuggestAppInfo? =
                    mDefaultList.find { it.packageName == "com.p1.mobile.putong" }

                // Inserting at 0 and then at 1 puts the pair in front in that order, e.g. [A, B,
                // C] becomes [first pinned, second pinned, A, B, C]; when the default list lacks
                // one, a hard-coded entry takes its place.
                if (momo != null) {
                    updateDrawableRes(momo)
                    searchSuggestionsList.add(0, momo)
                } else {
                    addMOMO(0, searchSuggestionsList)
                }
                if (tanTan != null) {
                    updateDrawableRes(tanTan)
                    searchSuggestionsList.add(1, tanTan)
                } else {
                    addTantan(1, searchSuggestionsList)
                }
                searchSuggestLiveData.postValue(searchSuggestionsList)
            }
        }
    }

    /**
     * profileowner 's list
     */
    fun getProfileOwnerHomeSuggestedAppList(
        appsLiveData: MutableLiveData<List<SuggestAppInfo>>,
        miheInstalledApplications: List<String>,
    ) {
        // Device-side packages come from ProfileAppManager's base space instead of the cached JSON
        // used by getHomeSuggestedAppList.
        getSuggestedAppList(appsLiveData, ProfileAppManager.getBaseSpaceInstalledPackages(),miheInstalledApplications)
    }

    /**
     * Shared by both home entry points; reads mSuggestList, or mDefaultList when it is empty.
     */
    private fun getSuggestedAppList(
        appsLiveData: MutableLiveData<List<SuggestAppInfo>>,
        systemInstallPkgs: List<String>,
        miheInstalledPkgs: List<String>
    ) {
        synchronized(SuggestAppsRepository::class.java) {
            (if (mSuggestList.isEmpty()) mDefaultList else mSuggestList).also { list ->
                list.forEach {
                    // The flags are written onto the shared list entries themselves, so they
                    // persist until the next call overwrites them.
                    it.systemInstall = systemInstallPkgs.any { item -> item == it.packageName }
                    it.miheInstall = miheInstalledPkgs.any { item -> item == it.packageName }
                }
                // Drops apps already in the sandbox, then sorts device-installed apps first and by
                // order within each group. Since true compares above false, comparing o2 to o1
                // puts true first, e.g. A(order 3, installed), B(order 1, not installed), C(order
                // 2, installed) post as C, A, B.
                appsLiveData.postValue(list.filter { !it.miheInstall }.sortedWith { o1, o2 ->
                    if (o1.systemInstall == o2.systemInstall) {
                        o1.order.compareTo(o2.order)
                    } else {
                        o2.systemInstall.compareTo(o1.systemInstall)
                    }
                })
            }
        }
    }

    /**
     * Reads the asset in one read sized by available() and decodes it as UTF-8; an IOException
     * gives an empty string.
     */
    private fun loadJsonFromAssetFile(context: Context, path: String): String {
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open(path)
            val size = inputStream.available()
            val bytes = ByteArray(size)
            inputStream.read(bytes)
            // Closed here on success; the finally block also closes it on the failure path.
            inputStream.close()
            return String(bytes, Charsets.UTF_8)
        } catch (e: IOException) {
            return ""
        } finally {
            CloseUtils.close(inputStream)
        }
    }

    //if system have ,but mihe not installed
    private fun sysInstallAndMiheNotInstall(
        systemInstalledAppList: MutableList<InstalledAppBean>,
        miheInstalledApplications: MutableList<ApplicationInfo>,
        item: SuggestAppInfo,
    ): Boolean {
        // Device membership goes through matchesInstalledBean, sandbox membership through a direct
        // package-name comparison.
        val containS = systemInstalledAppList.find { matchesInstalledBean(item, it) } != null
        val containM = miheInstalledApplications.find { it.packageName == item.packageName } != null
        return containS && !containM
    }


    /**
     * Builds a hard-coded entry with a bundled icon and inserts it at index; updateDrawableRes
     * swaps in the sandbox copy's icon when one exists.
     */
    private fun addMOMO(index: Int, searchSuggestionsList: MutableList<SuggestAppInfo>) {
        val momoAppInfo = SuggestAppInfo(
            4,
            "",
            "com.immomo.momo",
            "MOMO陌陌",
            "交友",
            App.getInstance()
                .getDrawable(R.drawable.momo_icon),
            false,
            false
        )
        updateDrawableRes(momoAppInfo)
        searchSuggestionsList.add(index, momoAppInfo)
    }

    /**
     * Same as addMOMO for the second pinned package, with its own bundled icon.
     */
    private fun addTantan(index: Int, searchSuggestionsList: MutableList<SuggestAppInfo>) {
        val tantanAppInfo = SuggestAppInfo(
            4,
            "",
            "com.p1.mobile.putong",
            "探探",
            "交友",
            App.getInstance()
                .getDrawable(R.drawable.tantan_icon),
            false,
            false
        )
        updateDrawableRes(tantanAppInfo)
        searchSuggestionsList.add(index, tantanAppInfo)
    }

    companion object {
        /** Whether the installed app is the suggested one (same package). */
        @JvmStatic
        fun matchesInstalledBean(item: SuggestAppInfo, bean: InstalledAppBean): Boolean = bean.packageName == item.packageName

        private const val KEY_SP_SUGGEST_APP_LIST = "suggested_app_list_v2"
        private const val ASSET_FILE_NAME = "default_suggest_list.json"
        /**
         * Stores the whole config as JSON; it only takes effect on the next
         * previewSuggestAndDefaultAppList call, which picks the vendor list again.
         */
        fun saveSuggestedList(configInfo: ConfigInfo) {
            SharedPrefUtils.saveData(
                App.getInstance(),
                KEY_SP_SUGGEST_APP_LIST,
                Gson().toJson(configInfo)
            )
        }
    }


    /**
     * Replaces the icon with the one from the sandbox's package manager; any Throwable, such as
     * the package not being in the sandbox, leaves the current drawable unchanged.
     */
    private fun updateDrawableRes(momoAppInfo: SuggestAppInfo) {
        try {
            momoAppInfo.drawableRes =
                SandBoxCore.getPackageManager()
                    .getPackageInfo(momoAppInfo.packageName, 0).applicationInfo
                    .loadIcon(SandBoxCore.getPackageManager())
        } catch (t: Throwable) {
        }
    }
}
