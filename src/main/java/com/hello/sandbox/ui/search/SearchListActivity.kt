package com.hello.sandbox.ui.search

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cbfg.rvadapter.RVAdapter
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.hello.miheapp.R
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.ADInterstitialsViewModel
import com.hello.sandbox.ad.FeedAdViewModel
import com.hello.sandbox.common.ui.Toast
import com.hello.sandbox.suggest.OnSuggestItemClickListener
import com.hello.sandbox.suggest.SuggestAppChecker
import com.hello.sandbox.suggest.SuggestAppUtil
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.home.MarketViewModel
import com.hello.sandbox.ui.home.SuggestAppInfo
import com.hello.sandbox.ui.home.SuggestAppViewModel
import com.hello.sandbox.util.MarketHelper
import com.hello.sandbox.utils.AbiUtils
import com.hello.sandbox.view.TitleBar
import java.io.File
import top.drararen.blackboxa.bean.InstalledAppBean

/**
 * The app picker: the device's launchable apps in letter sections, with the suggested apps, a
 * search box that filters them, and on a tap the add prompt. The chosen app goes back to the home
 * screen as this screen's result.
 */
open class SearchListActivity : BaseAct(), SuggestAppChecker, OnSearchItemClickListener, OnSuggestItemClickListener {
    var mAddAppMidFrom = ""
    private var allApps = listOf<InstalledAppBean>()
    private lateinit var adapter: SearchAdapter
    private lateinit var installAppViewModel: InstallAppViewModel
    private var interstitialsViewModel: ADInterstitialsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_list)
        supportActionBar?.hide()
        mAddAppMidFrom = intent.getStringExtra("addAppMidFrom") ?: ""
        findViewById<TitleBar>(R.id.title_bar).setLeftIconOnClick { finish() }
        adapter = SearchAdapter(this, this, this)
        findViewById<ListView>(R.id.list).adapter = adapter
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showApps(s.toString())
        })
        installAppViewModel = ViewModelProvider(this)[InstallAppViewModel::class.java]
        // The list saved last time shows at once; the fresh one replaces it.
        installAppViewModel.appsLiveData.observe(this) { saved ->
            if (allApps.isEmpty() && saved != null) setApps(saved)
        }
        installAppViewModel.getInstalledList()
        val apps = loadDeviceApps()
        installAppViewModel.saveInstalledList(apps)
        // the header reads this opening's list
        initHeader()
        setApps(apps)
        sendUpdateMessageToProfileOwner(apps.toMutableList())
        initFeedAds()
    }

    override fun onDestroy() {
        adapter.destroyAdView()
        super.onDestroy()
    }

    /** The suggested apps, in a row above the list. */
    private fun initHeader() {
        val header = findViewById<RecyclerView>(R.id.rv_header)
        val headerAdapter = RVAdapter<SuggestAppInfo>(this, HeaderAdapter(this))
        headerAdapter.bind(header)
        header.adapter = headerAdapter
        header.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val suggestions = ViewModelProvider(this, SuggestAppUtil.getSuggestAppsFactory())[SuggestAppViewModel::class.java]
        suggestions.suggestLiveData.observe(this) { headerAdapter.setItems(it, true, true) }
        suggestions.previewSuggestAndDefaultAppList(false)
        suggestions.getSearchSuggestedAppList()
    }

    /** The feed ads of the list: each one that loads goes on the next ad row, while rows are left. */
    private fun initFeedAds() {
        if (!ADHelper.adEnabled("102802074", "ad_slot_tag_feed")) return
        val feedAdViewModel = ViewModelProvider(this)[FeedAdViewModel::class.java]
        val ads = mutableListOf<TTNativeAd?>()
        feedAdViewModel.tTFeedAdLoadDoneObserver.observe(this) {
            if (ads.size * ADHelper.feedAdGap() >= adapter.count) return@observe
            ads += feedAdViewModel.getFeedAd(this) ?: return@observe
            adapter.setAdItems(ads)
            adapter.notifyDataSetChanged()
        }
        feedAdViewModel.getFeedAd(this)
    }

    override fun onSuggestItemClick(view: View, item: SuggestAppInfo, position: Int) {
        val sourceDir = SuggestAppUtil.getSourceDir(this, item.packageName)
        when {
            miheInstall(item.packageName) -> launchApk(item.packageName, item.name, sourceDir ?: "")
            sourceDir == null -> goToAppMarket(this, item.packageName)
            else -> showConfirmPopup(item.packageName, item.name,
                item.drawableRes ?: getDrawable(R.drawable.app_icon_placeholder)!!, sourceDir, "search_header")
        }
    }

    private fun loadDeviceApps(): List<InstalledAppBean> {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return packageManager.queryIntentActivities(launcher, 0)
            .map { it.activityInfo.applicationInfo }
            .filter { it.packageName != packageName }
            .distinctBy { it.packageName }
            .map {
                InstalledAppBean(
                    it.loadLabel(packageManager).toString(), it.loadIcon(packageManager), it.packageName,
                    it.sourceDir ?: "", AbiUtils.isSupport32Only(File(it.sourceDir ?: "")), false, false
                )
            }
    }

    private fun setApps(apps: List<InstalledAppBean>) {
        allApps = SuggestAppUtil.insertSuggestApp(this, apps)
            .sortedWith(compareBy({ it.getFirstLetter() }, { it.name }))
        showApps(findViewById<EditText>(R.id.et_search).text.toString())
    }

    private fun showApps(keyword: String) {
        adapter.setItems(allApps.filter { keyword.isBlank() || it.name.contains(keyword.trim(), true) })
        adapter.notifyDataSetChanged()
    }

    /** Pro mode's list tells the profile which apps the device has; basic mode has no one to tell. */
    open fun sendUpdateMessageToProfileOwner(appList: MutableList<InstalledAppBean>) {}

    override fun onSearchItemClick(handle: TextView, item: InstalledAppBean) {
        when {
            miheInstall(item.packageName) -> launchApk(item.packageName, item.name, item.sourceDir)
            !systemInstall(item.packageName) -> goToAppMarket(this, item.packageName)
            else -> showConfirmPopup(item.packageName, item.name, item.icon ?: getDrawable(R.drawable.app_icon_placeholder)!!, item.sourceDir, "app_list")
        }
    }

    override fun miheInstall(packageName: String): Boolean = SandBoxCore.get().isInstalled(packageName, 0)

    override fun systemInstall(packageName: String): Boolean =
        runCatching { packageManager.getPackageInfo(packageName, 0) }.isSuccess

    /** Observed once, so each tap opens the market once; the loading layer is hidden before it. */
    private val marketViewModel by lazy {
        ViewModelProvider(this)[MarketViewModel::class.java].also {
            it.marketIntent.observe(this) { intent -> hideLoading(); MarketHelper.gotoMarket(this, intent) }
        }
    }

    override fun goToAppMarket(act: Activity, packageName: String) {
        marketViewModel.goToAppMarket(this, packageName)
    }

    override fun showConfirmPopup(packageName: String, name: String, icon: Drawable, path: String, from: String) {
        if (miheInstall(packageName)) {
            Toast.message(getString(R.string.install_repeatedly_message))
            return
        }
        InstallPromptPopup.showConfirmPopup(this, File(path), name, icon, {
            finishWith(Intent().putExtra(KEY_APP_PACKAGE, packageName).putExtra(KEY_APP_NAME, name)
                .putExtra(KEY_SOURCE_DIR, path).putExtra(KEY_FROM, from).putExtra(KEY_MID_FROM, mAddAppMidFrom))
        }, {}, from, true)
    }

    override fun launchApk(packageName: String, appName: String, sourceDir: String) {
        finishWith(Intent().putExtra(KEY_APP_PACKAGE, packageName).putExtra(KEY_NEED_OPEN_APP, true))
    }

    private fun finishWith(data: Intent) {
        setResult(RESULT_OK, data)
        finish()
    }

    /** Shows an interstitial ad; [onAdComplete] hears how it ended (null while none has). */
    fun loadAdInterstitials(onAdComplete: Observer<Pair<Boolean, TTFullScreenVideoAd?>?>) {
        val viewModel = interstitialsViewModel ?: ADInterstitialsViewModel.newViewModel(this, "ad_install_app")
            .also { interstitialsViewModel = it }
        viewModel.adShowComplete.value = null
        viewModel.adShowComplete.removeObservers(this)
        viewModel.adShowComplete.observe(this, onAdComplete)
        viewModel.loadAndShowAd(this, "YOUR_AD_CODE_ID", "ad_slot_tag_add_app")
    }

    companion object {
        const val KEY_APP_PACKAGE = "key_app_package"
        const val KEY_APP_NAME = "key_app_name"
        const val KEY_SOURCE_DIR = "key_source_dir"
        const val KEY_FROM = "key_from"
        const val KEY_MID_FROM = "addAppMidFrom"
        const val KEY_NEED_OPEN_APP = "key_need_open_app"
    }
}
