/*
 * Shows the apps installed in the sandbox as a grid that starts with an "add" tile, plus a
 * suggested-apps section, and drives installing, launching, clearing, stopping and removing those
 * apps. App lists, install results and launch results come from the host activity's view model
 * through LiveData observed in initData; each app-list emission rebuilds mAppInfos and puts the
 * add tile back at index 0. Installs go either through a system-install intent whose result
 * returns to installAppResultLauncher, or through an optional interstitial ad and then the host
 * view model; both outcomes end in handleInstallResult. A pending suggested install is kept in
 * SharedPreferences under two keys, written when the user is sent to the market and read in
 * onResume, onSuggestInstalled and handleInstallResult. The package receiver is registered in
 * onCreate and unregistered in onDestroy, and EventBus is registered in onViewCreated and
 * unregistered in onDestroyView, so each pair must stay matched.
 */
package com.hello.sandbox.ui.home

import cbfg.rvadapter.AttachCallback
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import apps.AppInfo
import com.hello.miheapp.R
import com.hello.sandbox.Constant
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.vsys.installApp
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.autotracker.TrackUtil
import com.hello.sandbox.common.Au
import com.hello.sandbox.common.ui.Toast
import com.hello.sandbox.core.env.BEnvironment
import com.hello.sandbox.profile.owner.EventMessage
import com.hello.sandbox.suggest.SuggestAppUtil
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.guide.FunctionGuideHelper
import com.hello.sandbox.ui.guide.OpenGameGuideHelper
import com.hello.sandbox.ui.search.InstallPromptPopup
import com.hello.sandbox.ui.search.UpdateHomeSuggestEvent
import com.hello.sandbox.user.ActivationHelper
import com.hello.sandbox.util.GuideFirstShowUtil
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.WorkModeUtil
import com.hello.sandbox.utils.AbiUtils
import com.hello.sandbox.utils.compat.BuildCompat
import com.hello.sandbox.utils.compat.DexFileCompat
import com.hello.sandbox.profile.owner.ui.act.NoArgActionRunnable
import com.hello.sandbox.profile.owner.ui.act.ProfileActionRunnable
import com.hello.sandbox.profile.owner.ui.act.StringArgsDispatchRunnable
import com.hello.sandbox.view.HandleAppPopup
import com.hello.sandbox.view.ProModeSupportPopup
import com.hello.sandbox.view.showPopup
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import config.FeatureSwitch
import com.app.hubert.guide.core.GuideController
import dexopt.DexOptHelper
import java.io.File
import java.util.ArrayList
import java.util.Collections
import kotlin.Pair
import com.app.hubert.guide.listener.GuideChangedListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import top.drararen.blackboxa.view.apps.AppsViewModel

class HomeFrag : BaseHomeFrag() {
    /**
     * Assigned in initSuggested; updateSuggestData reads it, so any suggestion refresh needs
     * initSuggested to have run first.
     */
    private lateinit var mSuggestAppViewModel: SuggestAppViewModel
    private lateinit var mAppInstallViewModel: AppInstallViewModel
    /**
     * The list handed to the app adapter; it is mutated in place and set again after every change,
     * and after each rebuild its first entry is the add tile.
     */
    private lateinit var mAppInfos: ArrayList<AppInfo>
    /**
     * Makes the full installed-app-list analytics event fire only on the first app-list emission
     * for this fragment instance.
     */
    private var mAppListReported = false
    /**
     * Set when the user picks pro mode; onResume then shows the add-app guide once and clears the
     * flag.
     */
    private var needShowGuideAddAppDlgOnResume = false
    private lateinit var mAppCrashCountRecordModel : AppCrashCountRecordModel
    /**
     * Registered as a property initializer, so it exists before the fragment is started, as the
     * Activity Result API requires. The result code is ignored; the overlay permission is checked
     * again on return and success is logged only if it is now granted.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Settings.canDrawOverlays(requireContext())) {
                SensorsAnalyticsSdkHelper.getInstance().trackMC("e_suspend_authority_open_success",
                    JSONObject()
                        .put("suspend_authority_popup_from", "open_app")
                )
            }
        }

    /**
     * Receives the outcome of the system-install intent built in installApk. Only RESULT_OK with
     * non-null data is handled; the JSON string under key_install_app_result is fed to the same
     * handleInstallResult used by the view-model install path.
     */
    private val installAppResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val resultData = result.data
            if (resultData != null) {
                val installAppResultStr = resultData.getStringExtra("key_install_app_result")
                if (installAppResultStr != null) {
                    // Swallows malformed JSON and any exception thrown inside handleInstallResult,
                    // so a bad result never crashes the callback.
                    runCatching {
                        handleInstallResult(JSONObject(installAppResultStr))
                    }
                }
                // Checked apart from the result string, so the app can be opened even when no
                // install result text came back.
                if (resultData.getBooleanExtra("key_need_open_app", false)) {
                    val packageName = resultData.getStringExtra("key_app_package")!!
                    launchApk(packageName)
                }
            }
        }
    }

    /**
     * Registered on the application context in onCreate rather than on the view, so it lives until
     * onDestroy.
     */
    private val suggestInstallReceiver = SuggestInstallReceiver()

    companion object {
        @JvmStatic
        fun getInstance(): HomeFrag {
            return HomeFrag()
        }

        // SharedPreferences key for the pending suggested package, saved in onSuggestItemClick and
        // cleared once that package is prompted, auto-installed or installed.
        const val SUGGEST_INSTALL_APP_PACKAGE_NAME = "key_suggest_install_package_name"
        const val SUGGEST_INSTALL_APP_NAME = "key_suggest_install_app_name"
        // Compared with EventMessage.eventName in onSuggestInstalled, and also passed there as the
        // adId argument of installApk.
        const val SUGGEST_INSTALL_APP_INSTALL_SUCCESS_EVENT = "suggest_install_app_install_success_event"

        /** The confirm of the suggested-install prompt on resume (through StringArgsDispatchRunnable). */
        @JvmStatic
        fun installSuggestedIfMissing(frag: HomeFrag, sourcePath: String, packageName: String, appName: String?) {
            // Checks again at confirm time, so a package that reached the sandbox after the prompt
            // opened is not installed twice.
            if (!frag.miheInstall(packageName)) {
                frag.installApk(sourcePath, false, packageName, appName, "", "home_page_recommend")
            }
        }

        /** The cancel of the suggested-install prompt on resume (through NoArgActionRunnable): nothing. */
        @JvmStatic
        fun onResumeNoOp() {}

        /** The cancel of the add prompt (through ProfileActionRunnable): nothing. */
        @JvmStatic
        fun showConfirmPopupNoOp() {}

        /** The stop popup's confirm (through HomeFragRunnable). */
        @JvmStatic
        fun onStopApkConfirmed(info: AppInfo, frag: HomeFrag) {
            // Stops the package in the sandbox, then toasts is_stop with the app name formatted
            // in.
            SandBoxCore.get().stopPackage(info.packageName, 0)
            Toast.message(frag.getString(R.string.is_stop, info.name))
        }

        /** The remove popup's confirm (through HomeFragRunnable). */
        @JvmStatic
        fun onUnInstallApkConfirmed(frag: HomeFrag, info: AppInfo) {
            // Loading stays visible until hideLoading is called; handleInstallResult hides it and
            // has a branch for uninstall outcomes. The activity-scoped AppsViewModel is the same
            // instance handleInstallResult later asks to reload.
            frag.showLoading()
            ViewModelProvider(frag.fragmentOwner.hostActivity()).get(AppsViewModel::class.java).uninstallApp(info.packageName, info.name)
        }
    }

    /**
     * Builds the add tile: a fixed label, the add icon, empty package and source strings, and
     * isAdd set. It is inserted at index 0, so callers must clear or recreate mAppInfos first or
     * the tile would appear twice.
     */
    private fun addDefaultIcon() {
        val info = AppInfo(
            "添加应用", resources.getDrawable(R.drawable.home_icon_add), "", "", false,
            isAdd = true
        )
        mAppInfos.add(0, info)
    }

    /**
     * Callback for the interstitial started in the public goToAppMarket. A null pair returns at
     * once; otherwise it hides the host's loading and opens the market page for packageName.
     */
    private fun goToAppMarket(
        frag: HomeFrag,
        act: Activity,
        packageName: String,
        pair: Pair<*, *>?
    ) {
        if (pair == null) {
            return
        }
        (frag.fragmentOwner.hostActivity() as HomeAct).hideLoading()
        frag.marketViewModel.goToAppMarket(act as BaseAct, packageName)
    }

    /**
     * The new-version check always runs first. Only when work mode is not added, the remote config
     * flag is on and the first-show check passes is the pro-mode popup shown, and it is marked as
     * shown right away so it appears once; the early return hands the add-app guide to the popup's
     * two choices.
     */
    private fun initGuide() {
        checkNewVersionAndShowDialog()
        if (!WorkModeUtil.isWorkModeAdded(fragmentOwner.hostActivity())) {
            val showProModeSupportPopup = AGConnectConfig.getInstance().getValueAsBoolean("key_popup_show_pro_mode_support")
            if (showProModeSupportPopup && GuideFirstShowUtil.canShowProModeSupportPopupGuide(fragmentOwner.hostActivity())) {
                ProModeSupportPopup(fragmentOwner.hostActivity(), {
                    // 使用基础版
                    onUseBaseModeClick()
                }, {
                    // 强制开启专业版
                    onProModeClick()
                }).showPopup(fragmentOwner.hostActivity())
                GuideFirstShowUtil.saveShowProModeSupportPopupGuide(fragmentOwner.hostActivity())
                return
            }
        }
        showGuideAddAppDlg()
    }

    /**
     * Basic mode keeps the user here, so the add-app guide follows at once.
     */
    private fun onUseBaseModeClick() {
        (fragmentOwner.hostActivity() as HomeAct).openBasicMode()
        showGuideAddAppDlg()
    }

    /**
     * The add-app guide is not shown now; the flag defers it to the next onResume.
     */
    private fun onProModeClick() {
        needShowGuideAddAppDlgOnResume = true
        (fragmentOwner.hostActivity() as HomeAct).openProMode()
    }

    /**
     * Shows loading and asks the host view model to clear the package's data.
     */
    private fun clearApk(frag: HomeFrag, info: AppInfo) {
        frag.showLoading()
        (frag.fragmentOwner.hostActivity() as HomeAct).viewModel.clearPkg(info.packageName)
    }

    /**
     * Reads the keys result, packageName, add_app_mid_from, add_app_from and add_app_name. Success
     * is an exact match with install_success, while uninstall only needs the text to contain
     * uninstall_success. Loading is hidden and the raw result is toasted first, and every branch
     * ends by reloading the app list.
     */
    private fun handleInstallResult(result: JSONObject) {
        hideLoading()
        val ret = result.optString("result")
        Toast.message(ret)
        val packageName = result.optString("packageName")
        if (TextUtils.equals(ret, getString(R.string.install_success))) {
            SensorsAnalyticsSdkHelper.getInstance().trackMC("add_app_success", TrackUtil.getTrackAppInfo(
                "add_app_success_name",
                BEnvironment.getBaseApkDir(packageName).absolutePath
            ).put("add_app_mid_from", result.optString("add_app_mid_from"))
                .put("add_app_from", result.optString("add_app_from")))
            val hostActivity = fragmentOwner.hostActivity()
            // Optimizes only packages not yet optimized, passing the base APK path as a
            // one-element array and the app directory path as the abi argument.
            if (!DexOptHelper.isOptimized(hostActivity, packageName)) {
                val sourceDir = arrayOf(BEnvironment.getBaseApkDir(packageName).absolutePath)
                val abi = BEnvironment.getAppDir(packageName).absolutePath
                // Skipped only when load-time optimization is needed on Pie or later; for example,
                // below Pie it always runs here.
                if (!DexFileCompat.isNeedOptLoadTime() || !BuildCompat.isPie()) {
                    val hostActivity = fragmentOwner.hostActivity()
                    DexOptHelper.optimize(hostActivity, packageName, sourceDir, abi)
                }
            }
            // If the installed package is the pending suggestion, both keys are cleared, so
            // onResume will not prompt for it again.
            val storedPkgName = SharedPrefUtils.getStringData(
                requireContext(),
                SUGGEST_INSTALL_APP_PACKAGE_NAME
            )
            if (storedPkgName == packageName) {
                SharedPrefUtils.clearKey(requireContext(), SUGGEST_INSTALL_APP_PACKAGE_NAME)
                SharedPrefUtils.clearKey(requireContext(), SUGGEST_INSTALL_APP_NAME)
            }
            // Game and social apps get guide popup variant 1 with the app name taken from
            // add_app_name.
            if (OpenGameGuideHelper.isGameApp(requireContext(), packageName) || OpenGameGuideHelper.isSocialApp(requireContext(), packageName)) {
                val appName = result.optString("add_app_name")
                (fragmentOwner.hostActivity() as HomeAct).showSwitchProModeGuidePopup(1, appName)
            }
        } else if (!TextUtils.isEmpty(ret) && ret.contains(getString(R.string.uninstall_success))) {
            SensorsAnalyticsSdkHelper.getInstance().trackMC("uninstall_app_mc", JSONObject().put("uninstall_app_name", packageName))
            // 卸载成功，重置dex2oat标记位
            fragmentOwner.hostActivity().getSharedPreferences("dex_oat_config", Context.MODE_PRIVATE).edit()
                .putBoolean(packageName, false).apply()
            // Removes the package's first-launch guide key, so that guide can appear again for
            // this package.
            SharedPrefUtils.clearKey(fragmentOwner.hostActivity(), GuideFirstShowUtil.getLaunchAppkey(packageName))
        }
        // Runs after both branches and after an unrecognised result, passing 0.
        ViewModelProvider(fragmentOwner.hostActivity()).get(AppsViewModel::class.java).loadApps(0)
    }

    /**
     * Forwards to the host view model with 0 as the second argument; the outcome returns through
     * installResult, which initData observes.
     */
    private fun doInstallApk(
        sourceDir: String, interceptInstall: Boolean, packageName: String? = "",
        appName: String? = "", adId: String? = "", fromCreative: String? = "",
    ) {
        (fragmentOwner.hostActivity() as HomeAct).viewModel.install(
            sourceDir,
            0,
            interceptInstall,
            packageName,
            appName,
            adId,
            fromCreative
        )
    }

    private fun launchApk(packageName: String) {
        (fragmentOwner.hostActivity() as HomeAct).launchApk(packageName)
    }

    /**
     * The crash count arrives asynchronously on crashCountData, and the observer set up in
     * initData decides whether to launch directly or show the pro-mode guide first.
     */
    private fun launchApkWithCrashCheck(frag: HomeFrag, packageName: String) {
        frag.showLoading()
        frag.mAppCrashCountRecordModel.getCrashCountByPackageName(packageName)
    }

    /**
     * Opens the system overlay-permission page for this app's own package through a package: URI;
     * the return is handled by activityResultLauncher.
     */
    private fun launchOverlayPermissionSettings(frag: HomeFrag) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        intent.data = Uri.parse("package:${frag.requireContext().packageName}")
        frag.activityResultLauncher.launch(intent)
    }

    /**
     * Goes through the overridden launchApk, with its overlay and crash checks, passing empty name
     * and source, then logs the open event using apkPath.
     */
    private fun launchApkInner(packageName: String, apkPath: String) {
        launchApk(packageName, "", "")
        SensorsAnalyticsSdkHelper.getInstance().trackMC("open_app_mc", TrackUtil.getTrackAppInfo("open_app_mc_name", apkPath))
    }


    /**
     * Moves one item by adjacent swaps so the items between shift by one. Example: from 1 to 3
     * swaps (1,2) then (2,3), so the item lands at 3 and the old items at 2 and 3 move to 1 and 2;
     * from 3 to 1 swaps (3,2) then (2,1).
     */
    private fun onItemMove(from: Int, to: Int) {
        if (from < to) {
            for (i in from until to) {
                Collections.swap(appRecyclerViewAdapter().items, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(appRecyclerViewAdapter().items, i, i - 1)
            }
        }
        appRecyclerViewAdapter().notifyItemMoved(from, to)
    }

    /**
     * The 100 ms delay lets the RecyclerView lay out children before child 0, the add tile when
     * the list is scrolled to the top, is used as the guide anchor. runCatching covers a missing
     * child or a detached fragment.
     */
    private fun showGuideAddAppDlg() {
        if (FeatureSwitch.showAddAppGuide()) {
            appRecyclerView().postDelayed({
                runCatching {
                    val firstItemView = appRecyclerView().getChildAt(0)
                    FunctionGuideHelper.showGuideAddAppDlg(
                        fragmentOwner.hostActivity(), firstItemView, {
                            onGuideAddAppClick()
                        }, object : GuideChangedListener {
                            override fun onShowed(controller: GuideController?) {
                                SensorsAnalyticsSdkHelper.getInstance().trackPV("p_tutorial_mask_popup")
                            }

                            override fun onRemoved(controller: GuideController?) = Unit
                        })
                }
            }, 100L)
        }
    }

    /**
     * A guide2 count of 1 or more in NewbieGuide means this guide was shown already, so
     * PopupCommonProblem is shown instead. Otherwise at least one real app and two laid-out
     * children are needed, and child 1, the first app after the add tile, is the anchor; removing
     * the guide then shows PopupCommonProblem.
     */
    private fun showGuideHideOrCleanAppDlg() {
        Au.post {
            val shownGuides: Int = fragmentOwner.hostActivity().getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).getInt("guide2", 0)
            if (shownGuides >= 1) {
                PopupCommonProblem.show(binding)
                return@post
            }
            if (mAppInfos.size <= 1 || appRecyclerView().childCount <= 1) {
                return@post
            }

            val defaultGuideFirstAppView = appRecyclerView().getChildAt(1)
            FunctionGuideHelper.showGuideHideOrCleanAppDlg(
                fragmentOwner.hostActivity(), defaultGuideFirstAppView, object : GuideChangedListener {
                    override fun onShowed(controller: GuideController?) {

                    }

                    override fun onRemoved(controller: GuideController?) {
                        PopupCommonProblem.show(binding)
                    }

                })
        }
    }

    /**
     * Opens the app picker with the guide as its source and logs the same source tag.
     */
    private fun onGuideAddAppClick() {
        (fragmentOwner.hostActivity() as HomeAct).jumpSelectApkList("tutorial_mask_popup")
        SensorsAnalyticsSdkHelper.getInstance().trackMC("add_app_mid_mc", JSONObject()
            .put("add_app_mid_from", "tutorial_mask_popup"))
    }

    /**
     * Loading is owned by the fragment owner; both overloads only delegate to it.
     */
    private fun showLoading() {
        fragmentOwner.showLoading()
    }

    private fun showLoading(msg : String) {
        fragmentOwner.showLoading(msg)
    }

    /**
     * The confirm lambda calls the two-argument private clearApk, which overload resolution picks
     * by arity; cancel does nothing.
     */
    override fun clearApk(info: AppInfo) {
        val msg = getString(R.string.app_clear_hint, info.name)
        val tvConfirm = getString(R.string.clear_confirm)
        val tvCancel = getString(R.string.clear_cancel)
        val dialog = HandleAppPopup(
            requireContext(),
            info.name,
            info.icon,
            { clearApk(this, info) },
            {}, msg, tvConfirm, tvCancel
        )
        showXPopup(dialog)
    }

    /**
     * When the add-app ad slot is on, loading is shown and the market opens from the interstitial
     * callback, which hides loading; otherwise the market opens at once.
     */
    override fun goToAppMarket(act: Activity, packageName: String) {
        if (ADHelper.adEnabled("YOUR_AD_APP_ID", "ad_slot_tag_add_app")) {
            showLoading()
            loadAdInterstitials({
                goToAppMarket(this@HomeFrag, act, packageName, it)
            })
        }
        else {
            marketViewModel.goToAppMarket(act as BaseAct, packageName)
        }
    }

    /**
     * The list first holds only the add tile, so the grid shows it before any app data arrives.
     * The observers below use viewLifecycleOwner, so they stop with the view.
     */
    override fun initData() {
        mAppInstallViewModel = ViewModelProvider(this).get(AppInstallViewModel::class.java)
        mAppInstallViewModel.registerReceiver(requireContext())
        mAppInfos = ArrayList()
        addDefaultIcon()
        appRecyclerViewAdapter().setItems(mAppInfos, true, true)
        (fragmentOwner.hostActivity() as HomeAct).viewModel.appsLiveData.observe(viewLifecycleOwner) { applist ->
            mAppInfos.clear()
            if (applist != null) {
                mAppInfos.addAll(applist)
            }
            // 上报app列表
            if (!mAppListReported) {
                // App names exclude the add tile; this is reported once, on the first emission
                // only.
                val appList = ArrayList<String>()
                mAppInfos.forEach {
                    if (!it.isAdd) {
                        appList.add(it.name)
                    }
                }
                SensorsAnalyticsSdkHelper.getInstance().trackMC("e_homepage_add_app_success_total", JSONObject()
                    .put("add_app_name_total", appList))
                mAppListReported = true
            }
            addDefaultIcon()
            appRecyclerViewAdapter().setItems(mAppInfos, true, true)
            // 更新推荐应用
            EventBus.getDefault().post(UpdateHomeSuggestEvent())
        }
        (fragmentOwner.hostActivity() as HomeAct).viewModel.installResult.observe(viewLifecycleOwner) {
            // Null emissions are skipped.
            if (it != null) {
                handleInstallResult(it)
            }
        }
        (fragmentOwner.hostActivity() as HomeAct).viewModel.launchLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // Any non-null value hides the loading started by launchApkWithCrashCheck; only
                // false shows start_fail.
                hideLoading()
                if (!it) {
                    Toast.message(R.string.start_fail)
                }
            }
        }

        mAppInstallViewModel.appinstallOrUninstallData.observe(viewLifecycleOwner) {
            // Skipped when only the add tile is present. launchLevel becomes 2 when the sandbox
            // returns package info, and 1 when it returns null or throws.
            if (mAppInfos.size > 1) {
                mAppInfos.forEach { appInfo ->
                    // 1: package not available in the sandbox, 2: available
                    try {
                        val packageInfo = SandBoxCore.getPackageManager().getPackageInfo(appInfo.packageName, 0)
                        appInfo.launchLevel = if (packageInfo == null) 1 else 2
                    } catch (throwable: Throwable) {
                        appInfo.launchLevel = 1
                    }
                }
                appRecyclerViewAdapter().setItems(mAppInfos, true, true)
                // The entries are the same objects changed in place, so a full rebind is requested
                // after setItems.
                appRecyclerViewAdapter().notifyDataSetChanged()
            }
            // 更新推荐应用
            EventBus.getDefault().post(UpdateHomeSuggestEvent())
        }

        mAppCrashCountRecordModel = ViewModelProvider(this).get(AppCrashCountRecordModel::class.java)
        mAppCrashCountRecordModel.crashCountData.observe(viewLifecycleOwner) {
            // The pair holds the package and its crash count. More than 3 crashes with pro mode
            // available shows guide variant 3 and launches from its callback; for example, a count
            // of 4 shows the popup and a count of 3 launches directly.
            if (it.second > 3 && WorkModeUtil.canOpenProMode()) {
                (fragmentOwner.hostActivity() as HomeAct).showSwitchProModeGuidePopup(3) {
                    launchApk(it.first)
                }
            }
            else {
                launchApk(it.first)
            }
        }

        appRecyclerViewAdapter().attachCallback = object : AttachCallback() {
            override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
                super.onViewAttachedToWindow(holder)
                // Position 1 is the first real app, because position 0 is always the add tile.
                if (holder.absoluteAdapterPosition == 1) {
                    showGuideHideOrCleanAppDlg()
                }
            }
        }
    }

    override fun initSandBoxApp() {
        super.initSandBoxApp()
        // Add tile opens the picker with the homepage_mid tag; game and social apps pass through
        // guide popup variant 1, which launches from its callback; other apps launch directly.
        appRecyclerViewAdapter().itemClickListener = { _: View, info: AppInfo, _: Int ->
            if (info.isAdd) {
                (fragmentOwner.hostActivity() as HomeAct).jumpSelectApkList("homepage_mid")
                SensorsAnalyticsSdkHelper.getInstance().trackMC("add_app_mid_mc", JSONObject()
                    .put("add_app_mid_from", "homepage_mid"))
            } else if (OpenGameGuideHelper.isGameApp(requireContext(), info.packageName)
                || OpenGameGuideHelper.isSocialApp(requireContext(), info.packageName)) {
                (fragmentOwner.hostActivity() as HomeAct).showSwitchProModeGuidePopup(1, info.name) {
                    launchApkInner(info.packageName, info.sourceDir)
                }
            }
            else {
                launchApkInner(info.packageName, info.sourceDir)
            }
        }
    }

    /**
     * HomeFragRunnable gets (fragment, info) here while stopApk passes (info, fragment); the two
     * orders must not be swapped.
     */
    override fun unInstallApk(info: AppInfo) {
        val msg = getString(R.string.uninstall_app_hint, info.name)
        val tvConfirm = getString(R.string.uninstall_confirm)
        val tvCancel = getString(R.string.uninstall_cancel)
        val dialog = HandleAppPopup(
            requireContext(),
            info.name,
            info.icon,
            HomeFragRunnable(this, info),
            {}, msg, tvConfirm, tvCancel
        )
        showXPopup(dialog)
    }

    override fun stopApk(info: AppInfo) {
        val msg = getString(R.string.app_stop_hint, info.name)
        val tvConfirm = getString(R.string.stop_app_confirm)
        val tvCancel = getString(R.string.stop_app_cancel)
        val dialog = HandleAppPopup(
            requireContext(),
            info.name,
            info.icon,
            HomeFragRunnable(info, this),
            {}, msg, tvConfirm, tvCancel
        )
        showXPopup(dialog)
    }

    /**
     * The factory comes from SuggestAppUtil. An empty or null list hides the scroll view and the
     * three suggestion views; otherwise the adapter is filled, exposure is tracked and those views
     * are shown.
     */
    override fun initSuggested() {
        super.initSuggested()
        mSuggestAppViewModel = ViewModelProvider(this, SuggestAppUtil.getSuggestAppsFactory()).get(SuggestAppViewModel::class.java)
        updateSuggestData()
        mSuggestAppViewModel.suggestLiveData.observe(viewLifecycleOwner) {
            mSuggestAppList = it
            if (mSuggestAppList.isNullOrEmpty()) {
                binding.sv.visibility = View.GONE
                binding.ryvAppTitle.visibility = View.GONE
                binding.ryvSuggestAppDefaultTitle.visibility = View.GONE
                binding.ryvSuggestDefaultAppList.visibility = View.GONE
            } else {
                suggestRecyclerViewAdapter().setItems(mSuggestAppList, true, true)
                trackHomeSuggest(suggestRecyclerView(), false)
                binding.sv.visibility = View.VISIBLE
                binding.ryvAppTitle.visibility = View.VISIBLE
                binding.ryvSuggestAppDefaultTitle.visibility = View.VISIBLE
                binding.ryvSuggestDefaultAppList.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Issues two requests: the preview of suggested and default apps with true, and the home
     * suggested list. It is called from initSuggested and from both EventBus handlers.
     */
    override fun updateSuggestData() {
        mSuggestAppViewModel.previewSuggestAndDefaultAppList(true)
        mSuggestAppViewModel.getHomeSuggestedAppList()
    }

    /**
     * Two fixed package names first report an ad click with their own URL constants. A package the
     * sandbox core does not report as not installed gets its source path and icon, then the
     * confirm popup; any other package goes to the market and is saved as the pending suggestion.
     * The event name uses a 1-based position, so position 0 logs home_page_recommend_app_1.
     */
    override fun onSuggestItemClick(view: View, item: SuggestAppInfo, position: Int) {
        if (TextUtils.equals(item.packageName, "com.immomo.momo")) {
            ActivationHelper.instance.clickAds(Constant.ADS_MOMO_URL, "momo_homepage", "momo")
        } else if (TextUtils.equals(item.packageName, "com.p1.mobile.putong")) {
            ActivationHelper.instance.clickAds(Constant.ADS_TANTAN_URL, "tantan_homepage", null)
        }
        if (systemInstall(item.packageName)) {
            val sourceDir = SuggestAppUtil.getSourceDir(requireContext(), item.packageName)
            if (!TextUtils.isEmpty(sourceDir)) {
                item.drawableRes = SandBoxCore.getPackageManager().getPackageInfo(item.packageName, 0).applicationInfo
                    .loadIcon(SandBoxCore.getPackageManager())
                showConfirmPopup(item.packageName, item.name, item.drawableRes!!, sourceDir!!, "home_page_recommend")
            }
        } else {
            goToAppMarket(fragmentOwner.hostActivity(), item.packageName)
            SharedPrefUtils.saveData(requireContext(), SUGGEST_INSTALL_APP_NAME, item.name)
            SharedPrefUtils.saveData(requireContext(), SUGGEST_INSTALL_APP_PACKAGE_NAME, item.packageName)
        }
        val eventName = "home_page_recommend_app_" + (position + 1)
        SensorsAnalyticsSdkHelper.getInstance().trackMC(eventName, JSONObject().put("app_name", item.name))
    }

    /**
     * appName and sourceDir are ignored. DrawOverlaysPopup gets two paths: opening overlay
     * settings, or going on to the crash-checked launch.
     */
    override fun launchApk(packageName: String, appName: String, sourceDir: String) {
        DrawOverlaysPopup.showWithCondition(
            requireContext(),
            { launchOverlayPermissionSettings(this) },
            { launchApkWithCrashCheck(this, packageName) }
        )
    }

    fun installApk(
        source: String,
        interceptInstall: Boolean,
        packageName: String? = "",
        appName: String? = "",
        adId: String? = "",
        fromCreative: String? = "",
        requestPermissionIfNeeded: Boolean = false
    ) {
        // The system-install path returns at once; its result arrives in installAppResultLauncher,
        // not in installResult.
        if (FeatureSwitch.useSystemInstall()) {
            val intent: Intent = installApp(source, interceptInstall, packageName, appName, adId, fromCreative)
            installAppResultLauncher.launch(intent)
            return
        }

        showLoading("正在添加")
        // requestPermissionIfNeeded set to true skips the interstitial, as onSuggestInstalled
        // does. On the ad path, the install runs only when the callback value is non-null.
        if (ADHelper.adEnabled("YOUR_AD_APP_ID", "ad_slot_tag_add_app") && !requestPermissionIfNeeded) {
            loadAdInterstitials(null) {
                if (it != null) {
                    doInstallApk(source, interceptInstall, packageName, appName, adId, fromCreative)
                }
            }
        }else {
            doInstallApk(source, interceptInstall, packageName, appName, adId, fromCreative)
        }
    }

    override fun miheInstall(packageName: String): Boolean {
        return SandBoxCore.get().isInstalled(packageName, 0)
    }

    override fun systemInstall(packageName: String): Boolean {
        // True whenever the sandbox core does not report the package as not installed.
        return !SandBoxCore.get().isPackageNotInstalled(packageName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter()
        // The package data scheme is required for package-added and package-removed broadcasts to
        // match this filter.
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        intentFilter.addDataScheme("package")
        intentFilter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        fragmentOwner.hostActivity().applicationContext.registerReceiver(suggestInstallReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // initData may never have run, for example if no view was created, so the lateinit view
        // model is checked first.
        if (::mAppInstallViewModel.isInitialized) {
            mAppInstallViewModel.unregister()
        }
        // Must stay paired with the registration in onCreate; unregistering a receiver that is not
        // registered throws.
        fragmentOwner.hostActivity().applicationContext.unregisterReceiver(suggestInstallReceiver)
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated; EventBus throws if the same subscriber is
        // registered twice, so a recreated view needs this.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val pkgName = SharedPrefUtils.getStringData(requireContext(), SUGGEST_INSTALL_APP_PACKAGE_NAME)
        // A prompt appears only when a pending suggestion exists, is not yet in the sandbox, and
        // its APK is on the device and not 32-bit only. Both keys are cleared right after the
        // prompt, so it appears once; if no source path is found, the keys remain for a later
        // resume.
        if (!pkgName.isNullOrEmpty() && !miheInstall(pkgName)) {
            val appName = SharedPrefUtils.getStringData(requireContext(), SUGGEST_INSTALL_APP_NAME)
            val sourceDir = SuggestAppUtil.getSourceDir(requireContext(), pkgName)
            if (!sourceDir.isNullOrEmpty() && !AbiUtils.isSupport32Only(File(sourceDir))) {
                val drawable = SandBoxCore.getPackageManager().getPackageInfo(pkgName, 0).applicationInfo
                    .loadIcon(SandBoxCore.getPackageManager())
                InstallPromptPopup.showConfirmPopup(
                    fragmentOwner.hostActivity(), File(sourceDir), appName!!, drawable!!,
                    StringArgsDispatchRunnable(this, sourceDir, pkgName, appName, 1),
                    NoArgActionRunnable.HOME_ACTION, "from", true, null,
                    fragmentOwner.hostActivity().getString(R.string.suggest_install_description),
                    fragmentOwner.hostActivity().getString(R.string.suggest_install_cancel),
                    fragmentOwner.hostActivity().getString(R.string.suggest_install_confirm)
                )
                SharedPrefUtils.clearKey(requireContext(), SUGGEST_INSTALL_APP_PACKAGE_NAME)
                SharedPrefUtils.clearKey(requireContext(), SUGGEST_INSTALL_APP_NAME)
            }
        }
        // Cleared before showing, so the guide appears once after the pro-mode choice.
        if (needShowGuideAddAppDlgOnResume) {
            needShowGuideAddAppDlgOnResume = false
            showGuideAddAppDlg()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuggestInstalled(event: EventMessage) {
        // Acts only when the stored pending package equals the event value. If that package is not
        // yet in the sandbox, it is installed automatically without the ad step, and both keys are
        // cleared even when the APK was unusable. Suggestions are refreshed for every event with
        // this name.
        if (event.eventName == SUGGEST_INSTALL_APP_INSTALL_SUCCESS_EVENT) {
            val pkgName = SharedPrefUtils.getStringData(requireContext(), SUGGEST_INSTALL_APP_PACKAGE_NAME)
            if (pkgName == event.value) {
                if (!miheInstall(pkgName!!)) {
                    val appName = SharedPrefUtils.getStringData(requireContext(), SUGGEST_INSTALL_APP_NAME)
                    val sourceDir = SuggestAppUtil.getSourceDir(requireContext(), pkgName)
                    if (!TextUtils.isEmpty(sourceDir) && !AbiUtils.isSupport32Only(File(sourceDir!!))) {
                        installApk(
                            sourceDir, false, pkgName, appName,
                            SUGGEST_INSTALL_APP_INSTALL_SUCCESS_EVENT, "home_page_recommend", true)
                    }
                    SharedPrefUtils.clearKey(requireContext(), SUGGEST_INSTALL_APP_PACKAGE_NAME)
                    SharedPrefUtils.clearKey(requireContext(), SUGGEST_INSTALL_APP_NAME)
                }
            }
            updateSuggestData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: UpdateHomeSuggestEvent) {
        // Posted from the app-list and install-change observers in initData, so any list change
        // refreshes suggestions.
        updateSuggestData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guide is set up before EventBus registration.
        initGuide()
        EventBus.getDefault().register(this)
    }

    override fun showConfirmPopup(packageName: String, name: String, icon: Drawable, sourceDir: String, from: String) {
        // Blocks a second install of a package already in the sandbox. Otherwise the prompt's
        // confirm installs with an empty adId and with from as fromCreative.
        if (miheInstall(packageName)) {
            // 禁止重复安装
            Toast.message(getString(R.string.install_repeatedly_message))
        } else {
            InstallPromptPopup.showConfirmPopup(
                fragmentOwner.hostActivity(), File(sourceDir), name, icon,
                { installApk(sourceDir, false, packageName, name, "", from) },
                ProfileActionRunnable.HOME_ACTION, from, true
            )
        }
    }
}
