/*
 * Shows the apps inside the profile-owner space as a grid that always starts with an add tile,
 * plus a suggested-app section, and sends most taps to BaseSpaceEmptyActivity with a numeric
 * action code in the "key_action_custom" extra. The list comes from ProfileViewModel: initData
 * does a first load, and later reloads are triggered only from requestGetInstalledAppsPermissions.
 * That method runs on each onResume and on package add/remove events, which onCreate turns into
 * EventBus messages for initEvent. The hasLauncherApp flag ties together listenEventMessage, the
 * list observer and onStop, so the loading indicator stays up while an app launch is pending.
 * EventBus registration in onCreate must be matched by the unregister in onDestroy.
 */
package com.hello.sandbox.profile.owner.ui.frag

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import apps.AppInfo
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.hello.sandbox.Constant
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.ADInterstitialsViewModel
import com.hello.sandbox.ad.ADLauncherActivity
import com.hello.sandbox.ad.vsys.launchProfileOwnerApp
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.autotracker.TrackUtil
import com.hello.sandbox.common.Au
import com.hello.sandbox.common.ui.Toast
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.profile.owner.EventMessage
import com.hello.sandbox.profile.owner.LaunchEventMessage
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileActionRunnable
import com.hello.sandbox.profile.owner.ui.act.SystemAppListActivity
import com.hello.sandbox.profile.owner.ui.data.ProfileAppManager
import com.hello.sandbox.profile.owner.ui.data.ProfileRepository
import com.hello.sandbox.profile.owner.ui.guide.ProModeFunctionGuideHelper
import com.hello.sandbox.profile.owner.ui.view.ProfileViewModel
import com.hello.sandbox.profile.owner.utils.AppUtil
import com.hello.sandbox.profile.owner.utils.TrackAppInstallUtil
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.suggest.SuggestAppUtil
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.home.AppInstallViewModel
import com.hello.sandbox.ui.home.BaseHomeFrag
import com.hello.sandbox.ui.home.SuggestAppInfo
import com.hello.sandbox.ui.home.SuggestAppViewModel
import com.hello.sandbox.ui.permissions.PermissionInterceptor
import com.hello.sandbox.ui.search.InstallPromptPopup
import com.hello.sandbox.user.ActivationHelper
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.GuideFirstShowUtil
import com.hello.sandbox.utils.Slog
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.HandleAppPopup
import com.lxj.xpopup.core.BasePopupView
import java.io.File
import kotlin.Pair
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import permission.PermissionChecker
import permission.XXPermissions
import vip.VipUsers

/**
 * Fills in the hooks of BaseHomeFrag (item clicks, install checks, popups, launching) for the
 * work-mode space; the adapter, binding and suggest list it uses come from the base class.
 */
class ProfileOwnerHomeFrag : BaseHomeFrag(){
    private lateinit var mProfileViewModel:ProfileViewModel
    private lateinit var mSuggestAppViewModel:SuggestAppViewModel

    /**
     * Package names installed in the base space. It is refreshed in initData and on
     * "live_event_update_base_space_app", and systemInstall answers from it.
     */
    private var mSystemInstalledApp= arrayListOf<String>()

    /**
     * The list observer fires on every reload, so this flag limits the total-added-apps analytics
     * event to the first emission for each fragment instance.
     */
    private var hasReportAddAppSuccessTotalMsg = false


    /**
     * The popup shown after the installed-apps permission is permanently denied. It is kept so
     * that a later denial shows the same popup again instead of stacking a new one, and it is set
     * back to null by the popup's own callbacks and by onDestroy.
     */
    private var getInstalledAppPermissionsTip: BasePopupView? = null

    /**
     * Created only on first use in loadLaunchAppAd, which is why onDestroy checks isInitialized
     * before destroying it.
     */
    lateinit var launchAppADViewModel : ADInterstitialsViewModel
    /**
     * Set by listenEventMessage when a launch starts. While it is true, list emissions do not hide
     * the loading indicator; onStop hides it and clears the flag.
     */
    private var hasLauncherApp = false

    override fun initData() {
        mSystemInstalledApp  = ProfileAppManager.getBaseSpaceInstalledPackages()
        // A custom factory is needed because ProfileViewModel takes a ProfileRepository argument.
        // The unchecked cast holds because only ProfileViewModel is requested from this provider.
        mProfileViewModel = ViewModelProvider(this, object :ViewModelProvider.Factory{
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ProfileViewModel(ProfileRepository()) as T
            }
        })[ProfileViewModel::class.java]

        // The cast throws ClassCastException if the fragment is hosted by any other activity. The
        // same cast appears wherever the loading indicator or the app picker is used.
        val profileMainActivity = fragmentOwner.hostActivity() as ProfileMainActivity
        profileMainActivity.showLoading()
        // The first load uses the ForLocal variant. Later reloads go through getProfileSpaceApps
        // from the permission callbacks.
        mProfileViewModel.getProfileSpaceAppsForLocal(fragmentOwner.hostActivity())

        checkNewVersionAndShowDialog()

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. The
        // `it!!` below throws if a null list is emitted.
        mProfileViewModel.profileSpaceAppData.observe(viewLifecycleOwner) {
            // The saved package list is what initEvent later compares against to decide whether a
            // package is newly added.
            ProfileAppManager.saveInstalledPackages(it!!)
            if (!(hasLauncherApp)){
                profileMainActivity.hideLoading()
            }

            appRecyclerViewAdapter().setItems(it, true, true)
            val placeHolder = resources.getDrawable(com.hello.miheapp.R.drawable.home_icon_add)
            // The add tile is put at index 0 after setItems replaces the items, so it leads the
            // grid on every reload. initEvent relies on this when it takes child 1 as the first
            // real app, and the click listener in initSandBoxApp routes entries whose isAdd is set
            // to the app picker.
            val appInfo = AppInfo("添加应用",
                placeHolder,
                "",
                "", true,
                true)
            appRecyclerViewAdapter().items.add(0,appInfo)
            appRecyclerViewAdapter().notifyItemInserted(0)
            appRecyclerViewAdapter().notifyDataSetChanged()

            // The suggest view model gets the same emitted list; its result arrives through the
            // suggestLiveData observer set up in initSuggested.
            mSuggestAppViewModel.getProfileOwnerHomeSuggestedAppList(it)

            if (!hasReportAddAppSuccessTotalMsg){
                hasReportAddAppSuccessTotalMsg = true
                val userInstalledApp = arrayListOf<String>()
                // Entries with isAdd set are skipped, so only real app names are reported.
                it.forEach { applicationInfo ->
                    if (!applicationInfo.isAdd){
                        userInstalledApp.add(applicationInfo.name)
                    }
                }


                SensorsAnalyticsSdkHelper.getInstance().trackMC("e_homepage_add_app_success_total",
                    JSONObject().put("add_app_name_total", userInstalledApp)
                )
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun initEvent(event: EventMessage) {
        // The add and remove events come from the package broadcast translated in onCreate. The
        // hidden and base-space events come from other EventBus posters.
        when(event.eventName){
            "live_event_key_add_application","live_event_key_remove_application" ->{
                Slog.d("ProfileMainActivity", "live_event_key_add_application ${event.value}")

                // This check is made against the adapter before any reload. For an add event, the
                // new package is usually not in the adapter yet, so the guide and tracking branch
                // runs. For a remove event, the package is still listed, so the code goes straight
                // to the permission request and the reload.
                val isInstalled = appRecyclerViewAdapter().items.firstOrNull {
                    it.packageName == event.value
                } != null

                if (!isInstalled){
                    // The hide-app guide is shown at most once: the "has_show_guide" flag in the
                    // "ProModeFunctionGuideHelper" preferences is written before the dialog opens.
                    val sharedPreferences =fragmentOwner.hostActivity().getSharedPreferences("ProModeFunctionGuideHelper",Context.MODE_PRIVATE)
                    val hasShowHideApp = sharedPreferences.getBoolean("has_show_guide",false)
                    // At least two items means there is one app after the add tile at index 0.
                    // getChildAt(1) counts laid-out child views, so it is the first app cell only
                    // when the grid is scrolled to its top.
                    if (!hasShowHideApp && appRecyclerViewAdapter().items.size >= 2){
                        val viewByPosition = appRecyclerView().getChildAt(1)

                        sharedPreferences.edit().putBoolean("has_show_guide",true).apply()
                        ProModeFunctionGuideHelper.showHideAppGuideDlg(fragmentOwner.hostActivity(),viewByPosition)
                    }

                    // runCatching drops every failure here, including getApplicationInfo throwing
                    // NameNotFoundException for a package that is no longer present.
                    runCatching {
                        val installedApp = ProfileAppManager.getInstalledPackages()
                        // An empty saved list skips tracking altogether. Otherwise success is only
                        // reported for a package that the last list emission had not already
                        // saved.
                        if (installedApp.isNotEmpty()){
                            if (!installedApp.contains(event.value)){
                                val sourceDir = fragmentOwner.hostActivity().packageManager.getApplicationInfo(event.value, PackageManager.GET_UNINSTALLED_PACKAGES).sourceDir
                                // Only the package recorded in TrackAppInstallUtil gets the
                                // where-from attribution fields. clear() runs after either branch,
                                // so the recorded attribution is never reused for a later install.
                                if (TextUtils.equals(event.value,TrackAppInstallUtil.getPackageName())){
                                    SensorsAnalyticsSdkHelper.getInstance().trackMC("add_app_success",
                                        TrackUtil.getTrackAppInfo("add_app_success_name",sourceDir)
                                            .put("add_app_mid_from",TrackAppInstallUtil.getAddAppMidFrom())
                                            .put("add_app_from",TrackAppInstallUtil.getAddAppFrom())
                                            .put("mode_type","work_mode")
                                    )
                                }else{
                                    SensorsAnalyticsSdkHelper.getInstance().trackMC("add_app_success",
                                        TrackUtil.getTrackAppInfo("add_app_success_name",sourceDir).put("mode_type","work_mode")
                                    )
                                }
                                TrackAppInstallUtil.clear()
                            }
                        }
                    }
                }
                // This runs for both add and remove. Both permission callbacks end in
                // getProfileSpaceApps, so the grid reloads whatever the user answers.
                requestGetInstalledAppsPermissions()
            }

            "live_event_key_hidden_application" ->{
                Slog.d("ProfileMainActivity", "live_event_key_hidden_application $event")

                // Every listed app except the add tile is passed to Util.hiddenApplication.
                hideProfileSpaceApps()
            }

            "live_event_update_base_space_app" ->{
                Slog.d("ProfileMainActivity", "LIVE_EVENT_UPDATE_BASE_SPACE_APP ${event.value}")
                requestGetInstalledAppsPermissions()
                // The base-space snapshot is re-read, so systemInstall reflects the update.
                mSystemInstalledApp  = ProfileAppManager.getBaseSpaceInstalledPackages()
            }
        }
    }

    private fun hideProfileSpaceApps() {
        appRecyclerViewAdapter().items.forEach { applicationInfo ->
            if (!applicationInfo.isAdd){
                Util.hiddenApplication(fragmentOwner.hostActivity(), applicationInfo.packageName)
                Slog.d("ProfileMainActivity", "hideProfileSpaceApps ${applicationInfo.packageName}")
            }
        }
    }

    /**
     * Two specific package names first report an ad click through ActivationHelper. After that,
     * there are three outcomes. An app missing from the grid opens BaseSpaceEmptyActivity with
     * code 17 and the package to install. A listed app that SuggestAppUtil does not treat as a
     * suggest app only shows a repeat-install toast. A listed suggest app is launched from the
     * sourceDir reported by the package manager. The position event is 1-based: a tap at position
     * 0 tracks "home_page_recommend_app_1".
     */
    override fun onSuggestItemClick(view: View, item: SuggestAppInfo, position: Int) {
        if (TextUtils.equals(item.packageName,"com.immomo.momo")){
            ActivationHelper.instance.clickAds(Constant.ADS_MOMO_URL,"momo_homepage","momo")
        }else if (TextUtils.equals(item.packageName,"com.p1.mobile.putong")){
            ActivationHelper.instance.clickAds(Constant.ADS_TANTAN_URL,"tantan_homepage",null)
        }

        if (!miheInstall(item.packageName)){
            Util.startActivity(fragmentOwner.hostActivity(),"com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",BaseSpaceEmptyActivity::class.java){
                it.putExtra("key_action_custom",17)
                it.putExtra("key_install_app_package_name",item.packageName)
                it.putExtra("key_install_app_from","home_page_recommend")
            }
        }else{
            if (!SuggestAppUtil.isSuggestApp(item.packageName)){
                Toast.message(getString(com.hello.miheapp.R.string.install_repeatedly_message))
            }else{
                val resolveInfo = fragmentOwner.hostActivity().packageManager.getPackageInfo(
                    item.packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES
                )
                val path = resolveInfo.applicationInfo.sourceDir
                launchApk(item.packageName,item.name,path)

                SensorsAnalyticsSdkHelper.getInstance().trackMC("open_app_mc",
                    JSONObject()
                        .put("open_app_mc_name",item.name)
                )
            }
        }


        SensorsAnalyticsSdkHelper.getInstance().trackMC("home_page_recommend_app_${position+1}",
            JSONObject()
                .put("app_name",item.name)
        )
    }

    /**
     * A package already in the grid gets the repeat-install toast. Otherwise the confirm popup's
     * accept action installs the APK file at sourceDir through AppUtil.installApk, and its cancel
     * action does nothing.
     */
    override fun showConfirmPopup(packageName: String, name: String, icon: Drawable, sourceDir: String, from: String) {
        if (miheInstall(packageName)){
            Toast.message(getString(com.hello.miheapp.R.string.install_repeatedly_message))
        }else{
            InstallPromptPopup.showConfirmPopup(fragmentOwner.hostActivity(), File(sourceDir), name, icon,
                { AppUtil.installApk(fragmentOwner.hostActivity(), File(sourceDir)) },
                {}, from, false, modeType = "work_mode")
        }
    }

    /**
     * Only the confirm button of the HandleAppPopup runs stopApkCallback; cancel does nothing.
     */
    override fun stopApk(data: AppInfo) {
        showXPopup(HandleAppPopup(fragmentOwner.hostActivity(), data.name, data.icon,
            { stopApkCallback(data) },
            {},
            getString(com.hello.miheapp.R.string.app_stop_hint, data.name),
            getString(com.hello.miheapp.R.string.stop_app_confirm),
            getString(com.hello.miheapp.R.string.stop_app_cancel)))
    }

    private fun stopApkCallback(data: AppInfo) {
        // This is the same Util.hiddenApplication used by hideProfileSpaceApps, called here with
        // the extra true argument.
        Util.hiddenApplication(fragmentOwner.hostActivity(), data.packageName, true)
        Toast.message(getString(com.hello.miheapp.R.string.is_stop,data.name))
    }

    override fun unInstallApk(data: AppInfo) {
        showXPopup(HandleAppPopup(fragmentOwner.hostActivity(), data.name, data.icon,
            { unInstallApkCallback(data) },
            {},
            getString(com.hello.miheapp.R.string.uninstall_app_hint, data.name),
            getString(com.hello.miheapp.R.string.uninstall_confirm),
            getString(com.hello.miheapp.R.string.uninstall_cancel)))
    }

    /**
     * Starts the system uninstall screen for a "package:" URI. FLAG_ACTIVITY_NEW_TASK is added,
     * and if startActivity throws (for example, when no activity handles ACTION_DELETE), the app's
     * details settings page opens instead.
     */
    private fun unInstallApkCallback(data: AppInfo) {
        runCatching {
            val uninstallIntent = Intent(Intent.ACTION_DELETE)
            uninstallIntent.data = Uri.parse("package:${data.packageName}")
            uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragmentOwner.hostActivity().startActivity(uninstallIntent)
        }.onFailure {
            gotoApplicationDetailsSettings(data)
        }
    }


    /**
     * On confirm, below API 28 the user is sent to the app's settings page. From API 28 on,
     * Util.clearApplicationUserData is tried, and both a false result and a thrown exception fall
     * back to that settings page. For example, an API 27 device always gets the settings page,
     * while an API 33 device gets a success toast when clearing succeeds.
     */
    override fun clearApk(data: AppInfo) {
        showXPopup(HandleAppPopup(fragmentOwner.hostActivity(), data.name, data.icon,
            {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    gotoApplicationDetailsSettings(data)
                } else {
                    runCatching {
                        Util.clearApplicationUserData(fragmentOwner.hostActivity(), data.packageName) { _, success ->
                            if (success){
                                Toast.message("${fragmentOwner.hostActivity().getString(com.hello.miheapp.R.string.app_clear)}成功")
                            }else{
                                gotoApplicationDetailsSettings(data)
                            }
                        }
                    }.onFailure {
                        gotoApplicationDetailsSettings(data)
                    }

                }
            },
            ProfileActionRunnable.PROFILE_HOME_ACTION,
            getString(com.hello.miheapp.R.string.app_clear_hint, data.name),
            getString(com.hello.miheapp.R.string.clear_confirm),
            getString(com.hello.miheapp.R.string.clear_cancel)))
     }

    /**
     * This is the shared fallback for uninstall and clear. If the settings page itself cannot be
     * started, only a toast is shown, built from the app_clear string and a failure suffix.
     */
    private fun gotoApplicationDetailsSettings(info:AppInfo) {
        runCatching {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse("package:${info.packageName}")
            fragmentOwner.hostActivity().startActivity(intent)
        }.onFailure {
            Toast.message("${fragmentOwner.hostActivity().getString(com.hello.miheapp.R.string.app_clear)}失败")
        }
    }

    override fun initSandBoxApp() {
        super.initSandBoxApp()
        // This is assigned after super, so it replaces any click listener the base class set.
        appRecyclerViewAdapter().itemClickListener = {_, data, _ ->
            if (data.isAdd){
                val profileMainActivity = fragmentOwner.hostActivity() as ProfileMainActivity
                profileMainActivity.jumpSelectApkList("homepage_mid")
                SensorsAnalyticsSdkHelper.getInstance().trackMC("add_app_mid_mc",
                    JSONObject()
                        .put("add_app_mid_from","homepage_mid")
                )
            }else{
                launchApk(data.packageName,data.name,data.sourceDir)
            }
        }
    }

    override fun goToAppMarket(act: Activity, packageName: String) {
        // The host activity, cast to BaseAct, is passed to the market view model in place of act.
        marketViewModel.goToAppMarket(fragmentOwner.hostActivity() as BaseAct,packageName, true)
    }

    override fun initSuggested() {
        super.initSuggested()
        // updateSuggestData runs before observe. LiveData replays its latest value to a new
        // observer, so a result that arrives before observe is still delivered.
        mSuggestAppViewModel = ViewModelProvider(this,SuggestAppUtil.getSuggestAppsFactory())[SuggestAppViewModel::class.java]
        updateSuggestData()
        mSuggestAppViewModel.suggestLiveData.observe(viewLifecycleOwner){
            // mSuggestAppList is set before the empty check, so the base class sees the latest
            // list even when the section is hidden.
            mSuggestAppList = it!!
            // An empty list hides the suggest title, both suggest lists and the sv container.
            if (it.isEmpty()){
                binding.ryvSuggestAppDefaultTitle.visibility = View.GONE
                binding.suggestRecyclerView.visibility = View.GONE
                binding.ryvSuggestDefaultAppList.visibility = View.GONE
                binding.sv.visibility  = View.GONE
            }else{
                suggestRecyclerViewAdapter().setItems(mSuggestAppList,true,true)
                suggestRecyclerViewAdapter().notifyDataSetChanged()
                trackHomeSuggest(suggestRecyclerView(), false)
            }
        }
    }

    override fun updateSuggestData() {
        mSuggestAppViewModel.previewSuggestAndDefaultAppList(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Three center icons and the service row each open BaseSpaceEmptyActivity with their own
        // action code. A long press on the app title opens the system app list.
        ViewUtil.singleClickListener(binding.ilHomeCenterLayout.imageSetSecret) {
            onClickOpenSpaceEmptyInstall()
        }
        ViewUtil.singleClickListener(binding.ilHomeCenterLayout.imageChangeIcon) {
            onChangeIconClick()
        }
        ViewUtil.singleClickListener(binding.ilHomeCenterLayout.imageTutorial) {
            onTutorialClick()
        }

        ViewUtil.singleClickListener(binding.rlService) {
            onClickOpenSpaceEmptyClearApps()
        }

        binding.ryvAppTitle.setOnLongClickListener {
            onLongClickSystemApps(it)
        }
    }

    /**
     * Returning true consumes the long click, so no normal click is delivered after it.
     */
    private fun onLongClickSystemApps(view: View): Boolean {
        startActivity(Intent(fragmentOwner.hostActivity(), SystemAppListActivity::class.java))
        return true
    }


    private  fun onClickOpenSpaceEmptyInstall() {
        // The code depends on the channel: Xiaomi builds send 13, all others send 9.
        val type = if (ChannelHelper.isXiaomi()) 13 else 9

        Util.startActivity(fragmentOwner.hostActivity(),"com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",BaseSpaceEmptyActivity::class.java){
            it.putExtra("key_action_custom",type)
        }
    }

    private fun onChangeIconClick(){
        // Xiaomi builds send 9 here, and all others send 10.
        val type = if (ChannelHelper.isXiaomi()) 9 else 10

        Util.startActivity(fragmentOwner.hostActivity(),"com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",BaseSpaceEmptyActivity::class.java){
            it.putExtra("key_action_custom",type)
        }
    }

    private fun onTutorialClick(){
        Util.startActivity(fragmentOwner.hostActivity(),"com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",BaseSpaceEmptyActivity::class.java){
            it.putExtra("key_action_custom",16)
        }
    }

    private fun onClickOpenSpaceEmptyClearApps(){
        val type = 11

        Util.startActivity(fragmentOwner.hostActivity(),"com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",BaseSpaceEmptyActivity::class.java){
            it.putExtra("key_action_custom",type)
        }
    }

    /**
     * This is a linear scan of the adapter items, add tile included, so it reflects the last list
     * shown and not a fresh query.
     */
    override fun miheInstall(packageName: String): Boolean {
        return appRecyclerViewAdapter().items.firstOrNull {
            it.packageName == packageName
        } != null
    }

    override fun systemInstall(packageName: String): Boolean {
        return mSystemInstalledApp.contains(packageName)
    }

    /**
     * This runs on every onResume and on package events. When all permissions are granted, the
     * profile list reloads. On denial it also reloads, and if the denial is permanent the tip
     * popup is shown or reused. The notification check below runs right away rather than after the
     * permission answer, and it posts the shared runnable with a 5000 ms delay.
     */
    private fun requestGetInstalledAppsPermissions() {
        val permissionName = resources.getString(com.hello.miheapp.R.string.permission_get_installed_apps)
        val permissionDesc = resources.getString(com.hello.miheapp.R.string.permission_get_installed_apps_desc)
        val permissionRequest = XXPermissions(activity)
        permissionRequest.interceptor = PermissionInterceptor(permissionName,permissionDesc)
        permissionRequest.permission("com.android.permission.GET_INSTALLED_APPS")
        permissionRequest.request(object : permission.PermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // `all` is false when only part of the request is granted, and in that case no
                    // reload happens from this callback.
                    if (all){
                        mProfileViewModel.getProfileSpaceApps(fragmentOwner.hostActivity())
                    }
                }
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (PermissionChecker.isPermanentDenied(fragmentOwner.hostActivity(), permissions)) {
                        // An existing tip that is already showing is left alone. A hidden one is
                        // shown again rather than replaced.
                        if (getInstalledAppPermissionsTip != null) {
                            if (getInstalledAppPermissionsTip?.isShow == false) {
                                getInstalledAppPermissionsTip?.show()
                            }
                        } else {
                            // The reference kept here is the popup returned by show(). Its two
                            // dismissal callbacks set it back to null.
                            getInstalledAppPermissionsTip = fragmentOwner.hostActivity().showGetInstalledAppTip({
                                XXPermissions.startPermissionActivity(fragmentOwner.hostActivity(), permissions)
                            })
                        }
                    }

                    mProfileViewModel.getProfileSpaceApps(fragmentOwner.hostActivity())
                }
            })

        if (!PermissionChecker.isGranted(fragmentOwner.hostActivity(), arrayListOf("android.permission.NOTIFICATION_SERVICE"))){
            Au.postDelayed(fragmentOwner.hostActivity(),runnable,5000L)
        }
    }

    // Kept as one Runnable instance so that onDestroy removes the same callback that was posted.
    private var runnable = Runnable {
        // GuideFirstShowUtil decides whether a prompt is due now. The isFinishing check keeps the
        // popup from being attached to an activity that is closing, and the request callback
        // ignores the result.
        if (GuideFirstShowUtil.notificationPermissionsRequest(fragmentOwner.hostActivity())){
            if (!fragmentOwner.hostActivity().isFinishing){
                fragmentOwner.hostActivity().showNotificationPermission {
                    val permissionRequest = XXPermissions(activity)
                    permissionRequest.permission("android.permission.NOTIFICATION_SERVICE")
                    permissionRequest.request { _, _ ->  }
                }
            }
        }
    }

    /**
     * The popup has no shadow background and can only be closed through its buttons, not by
     * touching outside it or pressing back. Its maximum width is the screen width minus 40 dp: on
     * a 1080 px wide screen at density 3, that is 1080 − 120 = 960 px.
     */
    private fun Activity.showNotificationPermission(confirmCallback: Runnable) : BasePopupView {
        val title = getString(com.hello.miheapp.R.string.prompt_popup_title)
        val message = getString(com.hello.miheapp.R.string.show_notification_permission_tip)
        val popop = BasePopup(this, title, message, confirmCallback,
            null, "立即开启", "稍后再说", false)
        val popupInfo = com.lxj.xpopup.core.PopupInfo()
        popupInfo.hasShadowBg = false
        popupInfo.maxWidth = com.lxj.xpopup.util.XPopupUtils.getAppWidth(this) - com.lxj.xpopup.util.XPopupUtils.dp2px(this, 40f)
        popupInfo.isDestroyOnDismiss = true
        popupInfo.isDismissOnTouchOutside = false
        popupInfo.isDismissOnBackPressed = false
        popop.popupInfo = popupInfo
        return popop.show()
    }

    /**
     * It uses the same layout rules as showNotificationPermission. Both extra callbacks clear
     * getInstalledAppPermissionsTip, because isDestroyOnDismiss is true, so a later permanent
     * denial has to build a fresh popup instead of reusing a destroyed one.
     */
    private fun Activity.showGetInstalledAppTip(confirmCallback: Runnable?): BasePopupView {
        val title = getString(com.hello.miheapp.R.string.prompt_popup_title)
        val message = getString(com.hello.miheapp.R.string.show_get_installed_app_tip)
        val popop = BasePopup(this, title, message, confirmCallback,
            { forwardClearPermissionsTip() }, "立即开启", "稍后再说"
            , false,
            { forwardResetPermissionsTip() }
        )
        val popupInfo = com.lxj.xpopup.core.PopupInfo()
        popupInfo.hasShadowBg = false
        popupInfo.maxWidth = com.lxj.xpopup.util.XPopupUtils.getAppWidth(this) - com.lxj.xpopup.util.XPopupUtils.dp2px(this, 40f)
        popupInfo.isDestroyOnDismiss = true
        popupInfo.isDismissOnTouchOutside = false
        popupInfo.isDismissOnBackPressed = false
        popop.popupInfo = popupInfo
        return popop.show()
    }

    /**
     * Called by the tip popup through one of its callbacks; it drops the stored popup so it is
     * rebuilt the next time it is needed.
     */
    private fun forwardResetPermissionsTip() {
        getInstalledAppPermissionsTip = null
    }

    /**
     * The other tip-popup callback; it has the same effect as forwardResetPermissionsTip.
     */
    private fun forwardClearPermissionsTip() {
        getInstalledAppPermissionsTip = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-requests the permission, which also reloads the profile list through the
        // callbacks.
        requestGetInstalledAppsPermissions()


    }

    /**
     * Each call drops earlier observers, so only the latest launch reacts to the ad. The stored
     * value is reset to null before the new observer attaches, because LiveData would otherwise
     * replay the previous launch's result to it immediately.
     */
    private fun loadLaunchAppAd(observer: Observer<Pair<Boolean, TTFullScreenVideoAd?>?>?) {
        if (!(::launchAppADViewModel.isInitialized)){
            launchAppADViewModel = ADInterstitialsViewModel.newViewModel(this,"open_app_mc")
        }

        launchAppADViewModel.adShowComplete.removeObservers(this)

        launchAppADViewModel.adShowComplete.value = null

        observer?.let {
            launchAppADViewModel.adShowComplete.observe(this, it)
        }

        launchAppADViewModel.loadAndShowAd(fragmentOwner.hostActivity(), "YOUR_AD_SLOT_ID", "ad_slot_tag_launcher_app")
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun listenEventMessage(event: LaunchEventMessage) {
        // This keeps the loading indicator up through list reloads until onStop.
        hasLauncherApp = true

        // There are three paths. With the ad disabled, the app launches directly. With the ad
        // enabled and VipUsers.isFeedAdEnabled true, launchProfileOwnerApp takes over. Otherwise a
        // loading message is shown, and the launch waits for the ad result.
        if (ADHelper.adEnabled("YOUR_AD_SLOT_ID", "ad_slot_tag_launcher_app")){
            if (VipUsers.isFeedAdEnabled()){
                launchProfileOwnerApp(fragmentOwner.hostActivity(),event.thirdAppPackageName,event.thirdAppName,event.thirdAppSourceDir)
            }else{
                val profileMainActivity = fragmentOwner.hostActivity() as ProfileMainActivity
                profileMainActivity.showLoading("正在打开应用")
                loadLaunchAppAd(Observer {
                    (it ?: return@Observer).run {
                        AppUtil.launchApp(fragmentOwner.hostActivity(),event.thirdAppPackageName,event.thirdAppSourceDir)
                        ADLauncherActivity.hasLaunchApp = true
                        ADLauncherActivity.needShowFeedBackDlg = true
                    }
                })
            }
        }else{
            AppUtil.launchApp(fragmentOwner.hostActivity(),event.thirdAppPackageName,event.thirdAppSourceDir)
            ADLauncherActivity.needShowFeedBackDlg = true
        }
    }

    override fun onStop() {
        super.onStop()
        // This clears the loading state left up by listenEventMessage once the fragment is no
        // longer visible, for example after the launched app comes to the front.
        if (hasLauncherApp){
            val profileMainActivity = fragmentOwner.hostActivity() as ProfileMainActivity
            profileMainActivity.hideLoading()
            hasLauncherApp = false
        }
    }

    /**
     * Launching is handed to BaseSpaceEmptyActivity with code 5, along with the package name, app
     * name and source dir extras.
     */
    override fun launchApk(packageName: String,appName:String, sourceDir: String){
        val thirdAppPackageName = packageName
        val thirdAppSourceDir = sourceDir
        val thirdAppName = appName
        Util.startActivity(fragmentOwner.hostActivity(),"com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY",BaseSpaceEmptyActivity::class.java){
            it.putExtra("key_action_custom",5)
            it.putExtra("key_third_package_name",thirdAppPackageName)
            it.putExtra("key_third_app_name",thirdAppName)
            it.putExtra("key_third_app_source_dir",thirdAppSourceDir)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here, and unregistering in onDestroy, keeps the subscriptions for the
        // fragment's whole life, not just its view's. EventBus throws if the same subscriber is
        // registered twice.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        // A package added to or removed from the profile reaches initEvent.
        ViewModelProvider(this)[AppInstallViewModel::class.java].run {
            registerReceiver(requireContext())
            // The fragment itself is the lifecycle owner here, because onCreate runs before any
            // view exists. ACTION_PACKAGE_ADDED maps to the add event and every other action to
            // the remove event. schemeSpecificPart of the "package:" URI gives the package name,
            // and null data posts an empty string.
            appinstallOrUninstallData.observe(this@ProfileOwnerHomeFrag) { (action, data) ->
                val name = if (action == Intent.ACTION_PACKAGE_ADDED) "live_event_key_add_application" else "live_event_key_remove_application"
                org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage(name, data?.schemeSpecificPart ?: ""))
            }
        }
    }

    override fun onDestroy() {
        // Teardown runs before super.onDestroy. The order is: stop receiving events, drop the tip
        // reference, cancel the pending notification prompt, then release the ad view model if it
        // was ever created.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        getInstalledAppPermissionsTip = null

        Au.removeCallbacks(runnable)
        if (::launchAppADViewModel.isInitialized){
            launchAppADViewModel.destroy()
        }
        super.onDestroy()
    }

    companion object{
        @JvmStatic
        fun getInstance():Fragment{
            return ProfileOwnerHomeFrag()
        }

        /** The clear popup's cancel (through ProfileActionRunnable): nothing. */
        @JvmStatic
        fun noopClearApk() {}
    }
}
