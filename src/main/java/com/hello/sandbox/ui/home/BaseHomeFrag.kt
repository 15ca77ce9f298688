/*
 * Builds the home screen: a row of shortcut buttons, a horizontal strip of suggested apps and a
 * four-column grid of sandboxed apps. Subclasses supply data loading and the stop, clear and
 * uninstall actions. onViewCreated wires the shortcuts, creates each adapter just before the init
 * method that attaches it, calls initData, and only then sets mCreated. That flag keeps
 * setUserVisibleHint from touching views that do not exist yet. It also runs a reward-video flow
 * in which non-VIP users earn a daily ad-free count stored through ADHelper, and offers subclasses
 * interstitial ads, a once-per-day upgrade check and view tracking of the visible suggestions.
 */
package com.hello.sandbox.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apps.AppInfo
import cbfg.rvadapter.RVAdapter
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.hello.miheapp.R
import com.hello.sandbox.Constant
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.ADInterstitialsViewModel
import com.hello.sandbox.ad.RewardAdViewModel
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.common.util.Cu
import com.hello.sandbox.common.util.MetricsUtil
import com.hello.sandbox.common.util.ToastUtil
import com.hello.sandbox.common.util.Vu
import com.hello.sandbox.util.singleClickListener
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.suggest.OnSuggestItemClickListener
import com.hello.sandbox.suggest.SuggestAppChecker
import com.hello.sandbox.ui.GameCenterAct
import com.hello.sandbox.ui.WebviewAct
import com.hello.sandbox.ui.appIcon.ChangeAppIconActivity
import com.hello.sandbox.ui.base.BaseFragment
import com.hello.sandbox.ui.password.SettingPasswordActivity
import com.hello.sandbox.ui.screen.ScreenOrientationActivity
import com.hello.sandbox.ui.upgrade.UpgradeAppViewModel
import com.hello.sandbox.ui.upgrade.UpgradeChecker
import com.hello.sandbox.user.UserManager
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.GuideFirstShowUtil
import com.hello.sandbox.util.MarketHelper
import com.hello.sandbox.util.SharedPrefUtils
import com.hello.sandbox.util.TimeHelper
import com.hello.sandbox.util.WorkModeUtil
import com.hello.sandbox.view.BasePopup
import com.hello.sandbox.view.HandleAppPopup
import com.hello.sandbox.view.PaddingDecoration
import com.hello.sandbox.view.SpacesDecoration
import com.hello.sandbox.view.showPopup
import com.lxj.xpopup.util.XPopupUtils
import org.json.JSONObject
import com.lxj.xpopup.core.PopupInfo
import com.hello.sandbox.common.ui.Toast
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.databinding.FragmentHomeBinding
import vip.VipUsers

abstract class BaseHomeFrag : BaseFragment(), OnSuggestItemClickListener, SuggestAppChecker {
    companion object {
        /**
         * Preference key holding the millisecond time of the last upgrade response;
         * checkNewVersionAndShowDialog compares it by calendar day.
         */
        const val KEY_UPGRADE_REQUEST_TIME = "upgrade_request_time"
        const val KEY_CONFIG_OPEN_MAX_VERSION = "config_open_max_version"
    }

    /**
     * Assigned in onCreateView; every helper here reads it, so none of them may run before the
     * view is inflated.
     */
    lateinit var binding: FragmentHomeBinding

    /**
     * Both adapters are created in onViewCreated, so the accessor functions throw if called before
     * then.
     */
    private lateinit var mAdapter: RVAdapter<AppInfo>
    private lateinit var mSuggestAdapter: RVAdapter<SuggestAppInfo>

    lateinit var marketViewModel: MarketViewModel

    /**
     * Created lazily on the first reward-video request, so a fragment that never shows one never
     * builds it; onDestroy tolerates null.
     */
    private var rewardAdViewModel: RewardAdViewModel? = null
    private var aDInterstitialsViewModel: ADInterstitialsViewModel? = null
    /**
     * Set by showRewardVideoAd and saved by the reward observer as the new look-reward count once
     * an ad pays out. For example, the welfare popup passes 3, which reaches the daily ceiling in
     * one view.
     */
    var rewardCount = 0

    private var mCreated = false
    /**
     * Visible suggestions last reported by a non-scroll trackHomeSuggest call, kept to skip
     * reporting the same packages twice.
     */
    var mTrackSuggestAppList = mutableListOf<SuggestAppInfo>()
    /**
     * trackHomeSuggest reads this list by adapter position, so subclasses must keep it in the same
     * order as the suggest adapter's items.
     */
    var mSuggestAppList = mutableListOf<SuggestAppInfo>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater)
        return binding.root
    }

    fun appRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    fun appRecyclerViewAdapter() = mAdapter

    fun suggestRecyclerView(): RecyclerView {
        return binding.suggestRecyclerView
    }

    fun suggestRecyclerViewAdapter() = mSuggestAdapter

    override fun onDestroy() {
        // Releases the loaded reward ad's mediation resources if an ad was ever loaded; every link
        // of the chain may be null.
        rewardAdViewModel?.rewardVideoAd?.value?.mediationManager?.destroy()
        aDInterstitialsViewModel?.destroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCommon()

        // The adapter must exist before initSuggested assigns it to the list; this fragment acts
        // as both the click listener and the checker.
        mSuggestAdapter = RVAdapter<SuggestAppInfo>(requireContext(), SuggestAdapter(this, this)).also {
            it.bind(suggestRecyclerView())
        }
        initSuggested()

        // Created before initSandBoxApp because that method attaches it and setOnLongClick sets
        // its long-click listener.
        mAdapter = RVAdapter<AppInfo>(requireContext(), AppsAdapter()).also {
            it.bind(appRecyclerView())
        }
        initSandBoxApp()

        // Runs after both adapters are bound, so subclasses can fill them here.
        initData()

        marketViewModel = ViewModelProvider(this)[MarketViewModel::class.java]
        // Each emitted value hides the host's loading indicator and opens the market with it;
        // viewLifecycleOwner stops delivery once the view is destroyed.
        marketViewModel.marketIntent.observe(viewLifecycleOwner) {
            fragmentOwner.hideLoading()
            MarketHelper.gotoMarket(fragmentOwner.hostActivity(), it)
        }

        // Set last, so visibility-driven tracking and ad setup only run once every list and
        // binding exists.
        mCreated = true
    }

    private fun initCommon() {
        // These are the default targets; when ChannelHelper.isXiaomi() is true, both buttons get
        // new icons, labels and listeners below that replace these.
        binding.ilHomeCenterLayout.imageSetSecret.singleClickListener {
            val intent = Intent(it.context, SettingPasswordActivity::class.java)
            startActivity(intent)
        }
        binding.ilHomeCenterLayout.imageChangeIcon.singleClickListener {
            val intent = Intent(it.context, ChangeAppIconActivity::class.java)
            startActivity(intent)
        }
        binding.ilHomeCenterLayout.imageCommonProblem.singleClickListener { _ ->
            // 常见问题
            requireContext().let {
                // The visit counts toward the common-problem guide limit and removes that guide
                // bubble at once.
                WebviewAct.start(it, Constant.URL_APP_QUESTION, "常见问题")
                // 常见问题弹窗次数+1
                GuideFirstShowUtil.recordCommonProblemPopupShowCount(it)
                PopupCommonProblem.remove(binding)
            }

        }
        binding.ilHomeCenterLayout.imageTutorial.singleClickListener { _ ->
            val url =
                if (WorkModeUtil.isWorkModeAdded(App.instance.context)) Constant.URL_APP_TUTORIAL_PRO else Constant.URL_APP_TUTORIAL
            WebviewAct.start(requireContext(), url, "新手教程")
        }
        binding.ilHomeCenterLayout.layoutTutorial.isVisible = true
        binding.ilHomeCenterLayout.layoutGameCenter.isVisible = GameCenterAct.gameCenterEnable()
        binding.ilHomeCenterLayout.layoutGameCenter.singleClickListener { GameCenterAct.startGameCenter(it.context) }
        binding.ilHomeCenterLayout.layoutCommonProblem.isVisible = true
        // On this channel, the first slot becomes a screen-rotation shortcut and the second opens
        // password settings, so changing the app icon has no shortcut here.
        if (ChannelHelper.isXiaomi()) {
            binding.ilHomeCenterLayout.imageSetSecret.setImageResource(R.drawable.home_rotate_screen)
            binding.ilHomeCenterLayout.tvSetSecret.text = "屏幕翻转"
            binding.ilHomeCenterLayout.imageSetSecret.singleClickListener {
                startActivity(Intent(it.context, ScreenOrientationActivity::class.java))
            }
            binding.ilHomeCenterLayout.imageChangeIcon.setImageResource(R.drawable.home_set_secret)
            binding.ilHomeCenterLayout.tvChangeIcon.text = "应用锁"
            binding.ilHomeCenterLayout.imageChangeIcon.singleClickListener {
                val intent = Intent(it.context, SettingPasswordActivity::class.java)
                startActivity(intent)
            }
        }
        if (ChannelHelper.isOppo()) {
            binding.tvMyAppsTip.visibility = View.INVISIBLE
        }
        binding.rlService.singleClickListener {
            requireContext().let {
                WebviewAct.start(
                    it,
                    Constant.URL_APP_FEEDBACK, "联系客服"
                )
            }
        }

        // Only records an exposure event; the button's visibility is decided in setUpLookAd, which
        // also requires adEnableForNewUser.
        if (ADHelper.serverADSwitch() && ADHelper.enableAdForChannel() &&
            ADHelper.adSlotEnable("YOUR_REWARD_AD_SLOT_ID", "ad_slot_tag_no_ad_by_view_ad")
        ) {
            SensorsAnalyticsSdkHelper.instance.trackMV("inspirational_ad_popup")
        }
        setTvLookAdButtonText()
        binding.tvLookAd.singleClickListener {
            // Today's stored count of reward views; 3 is the ad-free ceiling also used by
            // setTvLookAdButtonText and setUpLookAd.
            val rewardViewCount = ADHelper.readLookRewardViewCount()
            // At exactly 3, a toast is shown and no ad is loaded.
            if (rewardViewCount == 3) {
                ToastUtil.message("全天免广告特权已发")
                return@singleClickListener
            }
            // The first view asks for confirmation, while later taps load the ad straight away;
            // both request a reward count of 1.
            if (rewardViewCount == 0) {
                BasePopup(
                    fragmentOwner.hostActivity(), "看视频免广告",
                    "您只需观看3个激励视频，就可全天无广告打扰，是否观看？",
                    { showRewardVideoAd(1) }, {},
                    "确认", "取消"
                ).showPopup(fragmentOwner.hostActivity())
            } else {
                showRewardVideoAd(1)
            }
            // Runs on both paths, so the guide bubble is dismissed even if the user cancels the
            // confirmation popup.
            PopupCommonFreeAd.remove(binding)
        }

    }

    private fun initRewardAdViewModel() {
        // Only one instance is made, so its observers are attached once and each ad result is
        // handled once.
        if (rewardAdViewModel != null) return
        RewardAdViewModel.newViewModel(this, "ad_reward").apply {
            rewardAdViewModel = this
            // Observed with the fragment as owner rather than the view lifecycle, so the observer
            // survives view recreation.
            rewardVideoAd.observe(this@BaseHomeFrag) {
                fragmentOwner.hideLoading()
                // Null means loading failed. The loading indicator shown by showRewardVideoAd is
                // hidden in both cases.
                if (it == null) {
                    ToastUtil.message("获取广告失败，请检查网络")
                } else {
                    rewardAdViewModel?.showRewardVideoAd(
                        it,
                        fragmentOwner.hostActivity(),
                        "YOUR_REWARD_AD_SLOT_ID",
                        "ad_slot_tag_no_ad_by_view_ad"
                    )
                }
            }
            reward.observe(this@BaseHomeFrag) {
                // On reward, stores rewardCount, refreshes the button text and guide bubble, and
                // passes the count under key_look_reward_view_count through Util.notifyDataChange.
                if (it) {
                    ADHelper.saveLookRewardViewCount(rewardCount)
                    setTvLookAdButtonText()
                    PopupCommonFreeAd.remove(binding)
                    Util.notifyDataChange(App.instance.activity) {
                        Bundle().also { bundle ->
                            bundle.putInt(
                                "key_look_reward_view_count",
                                rewardCount
                            )
                        }
                    }
                }
            }
        }
    }

    private fun setOnLongClick() {
        // The menu opens only for apps that are not installing; the lambda yields Unit either way.
        appRecyclerViewAdapter().itemLongClickListener = { view, data, position ->
            if (!data.isInstalling) {
                // 长按弹出菜单
                val popupMenu = PopupMenu(requireContext(), view)
                popupMenu.inflate(R.menu.app_menu)
                popupMenu.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.app_stop -> {
                            stopApk(data)
                        }

                        R.id.app_clear -> {
                            clearApk(data)
                        }

                        R.id.app_remove -> {
                            // Module entries cannot be uninstalled from here; a toast is shown
                            // instead.
                            if (data.isModule) {
                                Toast.message(R.string.uninstall_module_toast)
                            } else {
                                unInstallApk(data)
                            }
                        }

                        else -> {}
                    }

                    // Returning true marks every menu click as handled, including ids that match
                    // no branch.
                    true
                }
                popupMenu.show()
            }

            Unit
        }
    }

    /**
     * Called once from onViewCreated after both adapters are bound.
     */
    abstract fun initData()

    /**
     * The three actions below are the long-press menu commands, each given the pressed AppInfo.
     */
    abstract fun stopApk(data: AppInfo)

    abstract fun clearApk(data: AppInfo)

    abstract fun unInstallApk(data: AppInfo)

    private fun setTvLookAdButtonText() {
        val rewardViewCount = ADHelper.readLookRewardViewCount()
        // For example, a count of 2 shows "看视频免广告2/3", and 3 or more shows the all-day text.
        val content = if (rewardViewCount >= 3) "全天已免广告" else "看视频免广告$rewardViewCount/3"
        binding.tvLookAd.text = content
    }

    private fun setUpLookAd() {
        // The button appears only if the server switch, channel, ad slot and new-user checks all
        // pass and the guest is not VIP. Otherwise it is hidden and its guide bubble removed.
        if (ADHelper.serverADSwitch() && ADHelper.enableAdForChannel() &&
            ADHelper.adSlotEnable("YOUR_REWARD_AD_SLOT_ID", "ad_slot_tag_no_ad_by_view_ad") &&
            ADHelper.adEnableForNewUser()
        ) {
            if (!VipUsers.isVipUser(UserManager.instance.guestId)) {
                // 激励视频广告开关打开
                binding.tvLookAd.visibility = View.VISIBLE
                // 弹出看激励广告
                if (!VipUsers.isVipUser(UserManager.instance.guestId) &&
                    ADHelper.readLookRewardViewCount() < 3 &&
                    GuideFirstShowUtil.canShowCommonFreeAdPopup(fragmentOwner.hostActivity()) &&
                    SharedPrefUtils.getBooleanWithDefault(App.instance.activity, "key_reward_video_guide", true)
                ) {
                    // This offer passes 3, so one rewarded view sets the count to the full-day
                    // ceiling.
                    PopupCommonFreeAd.show(binding)
                    BasePopup(
                        fragmentOwner.hostActivity(), "全天免广告福利",
                        "幸运的你被福利砸中啦！您只需看1个激励视频，就可享受全天免广告福利，是否现在观看领取福利？",
                        { showRewardVideoAd(3) }, {},
                        "确认", "取消"
                    ).showPopup(fragmentOwner.hostActivity())
                }

            } else {
                binding.tvLookAd.visibility = View.GONE
                PopupCommonFreeAd.remove(binding)
            }
        } else {
            binding.tvLookAd.visibility = View.GONE
            PopupCommonFreeAd.remove(binding)
        }
    }

    override fun onResume() {
        super.onResume()
        setUpLookAd()
        // userVisibleHint keeps fragments that are not shown from reporting suggestion exposures.
        if (userVisibleHint) {
            trackHomeSuggest(suggestRecyclerView(), true)
        }

        // Subclasses refresh suggestions on every resume.
        updateSuggestData()
    }

    abstract fun updateSuggestData()

    private fun showRewardVideoAd(rewardTimes: Int) {
        // Stored before loading so that the reward observer later saves this exact value.
        rewardCount = rewardTimes
        initRewardAdViewModel()
        SensorsAnalyticsSdkHelper.instance.trackMC("inspirational_ad_click")
        // The indicator stays up until the rewardVideoAd observer hides it.
        fragmentOwner.showLoading(getString(R.string.pull_ad_from_server))
        rewardAdViewModel?.loadRewardVideoAd(fragmentOwner.hostActivity(), "YOUR_REWARD_AD_SLOT_ID")
    }

    fun checkNewVersionAndShowDialog() {
        val requestTime =
            SharedPrefUtils.getLongData(requireContext(), KEY_UPGRADE_REQUEST_TIME)
        // The request is made at most once per calendar day. The timestamp is saved only when a
        // non-null model arrives, so a failed request leaves the day unmarked and the next call
        // retries.
        if (!TimeHelper.isSameDay(System.currentTimeMillis(), requestTime)) {
            val viewModel: UpgradeAppViewModel =
                ViewModelProvider(this)[UpgradeAppViewModel::class.java]
            viewModel.checkAppUpgradeInfo()
            viewModel.upgradeModel.observe(this) {
                it?.let {
                    SharedPrefUtils.saveData(
                        requireContext(),
                        KEY_UPGRADE_REQUEST_TIME, System.currentTimeMillis()
                    )
                    if (UpgradeChecker.hasNewVersion(it)) {
                        UpgradeChecker.showAppUpgradePopUp(this.requireContext(), it)
                    }
                }
            }
        }
    }

    open fun initSandBoxApp() {
        appRecyclerView().adapter = mAdapter
        // Four columns per row.
        appRecyclerView().layoutManager = GridLayoutManager(requireContext(), 4)
        setOnLongClick()
    }

    open fun initSuggested() {
        suggestRecyclerView().layoutManager = LinearLayoutManager(requireContext())
        (suggestRecyclerView().layoutManager as LinearLayoutManager).orientation =
            LinearLayoutManager.HORIZONTAL
        // 每页有 4.5 个条目
        val spacing =
            (Vu.screenWidth() - MetricsUtil.DP_10 - (MetricsUtil.dp(68f) * 4.5)) / 4
        suggestRecyclerView().addItemDecoration(SpacesDecoration(0, spacing.toInt()))
        suggestRecyclerView().addItemDecoration(PaddingDecoration(0, MetricsUtil.DP_10, MetricsUtil.DP_10))
        suggestRecyclerView().adapter = mSuggestAdapter
        // Reports the visible items each time scrolling comes to rest.
        suggestRecyclerView().setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackHomeSuggest(recyclerView, true)
                }
            }
        })

    }

    fun loadAdInterstitials(
        adShowCompleteHandler: Observer<Pair<Boolean, TTFullScreenVideoAd?>>?,
        adLoadHandler: Observer<Boolean?>? = null
    ) {
        // Created once and reused for later loads.
        if (aDInterstitialsViewModel == null)
            aDInterstitialsViewModel = ADInterstitialsViewModel.newViewModel(this, "ad_install_app")
        aDInterstitialsViewModel?.apply {
            // Removing observers first keeps earlier handlers from firing for this load, null
            // included. Clearing the values before observing again means a new handler gets null
            // on attach instead of the previous load's result.
            adShowComplete.removeObservers(this@BaseHomeFrag)
            adShowComplete.value = null

            adShowCompleteHandler?.let {
                adShowComplete.observe(this@BaseHomeFrag, adShowCompleteHandler)
            }

            adLoaded.removeObservers(this@BaseHomeFrag)
            adLoaded.value = null

            adLoadHandler?.let {
                adLoaded.observe(this@BaseHomeFrag, adLoadHandler)
            }
            // Loads and then shows the ad on the host activity; outcomes reach the handlers
            // through the observers attached above.
            loadAndShowAd(fragmentOwner.hostActivity(), "YOUR_INTERSTITIAL_AD_SLOT_ID", "ad_slot_tag_add_app")
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hint changes before onViewCreated finishes are ignored, because binding and adapters are
        // not ready.
        if (mCreated && isVisibleToUser) {
            trackHomeSuggest(suggestRecyclerView(), true)
            setUpLookAd()
        }
    }

    /**
     * Casts the host to HomeAct, so it throws if the fragment sits in another activity.
     */
    fun hideLoading() {
        (requireActivity() as HomeAct).hideLoading()
    }

    fun showXPopup(popup: HandleAppPopup) {
        // No shadow, width capped at app width minus 40 dp, destroyed on dismiss; outside touches
        // and back presses do not close it, so the popup must dismiss itself.
        val popupInfo = PopupInfo()
        popupInfo.hasShadowBg = false
        popupInfo.maxWidth = XPopupUtils.getAppWidth(requireContext()) - XPopupUtils.dp2px(requireContext(), 40f)
        popupInfo.isDestroyOnDismiss = true
        popupInfo.isDismissOnTouchOutside = false
        popupInfo.isDismissOnBackPressed = false
        popup.popupInfo = popupInfo
        popup.show()
    }

    /**
     * 记录首页第一页推荐应用
     */
    fun trackHomeSuggest(recyclerView: RecyclerView, fromScroll: Boolean) {
        // Snapshot taken so later changes to mSuggestAppList do not affect this pass.
        val suggestAppInfoArray: Array<out SuggestAppInfo> = mSuggestAppList.toTypedArray()
        val lm: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        var firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
        var lastVisibleItemPosition = lm.findLastVisibleItemPosition()
        // A position of -1 means nothing is laid out, so nothing is reported.
        if (lastVisibleItemPosition <= -1 || firstVisibleItemPosition <= -1) return
        // Clamps to the tracked list, e.g. 3 items with last visible 5 gives 2; an empty list
        // gives -1, so both loops below run zero times.
        if (lastVisibleItemPosition > suggestAppInfoArray.size - 1) {
            lastVisibleItemPosition = suggestAppInfoArray.size - 1
        }
        val cacheArray = mutableListOf<SuggestAppInfo>()
        for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
            val info: SuggestAppInfo = suggestAppInfoArray[index]
            cacheArray.add(info)
            // Scroll calls report every visible item each time; the event name is 1-based, so
            // index 0 gives home_page_recommend_app_1_MV.
            if (fromScroll) {
                SensorsAnalyticsSdkHelper.instance.trackMV(
                    "home_page_recommend_app_" + (index + 1) + "_MV",
                    JSONObject().put("app_name", info.name)
                )
            }
        }
        // Only non-scroll calls reach the duplicate check, which compares package names in order
        // against the last reported set and reports again only if they differ.
        if (fromScroll) return
        if (Cu.equals(cacheArray, mTrackSuggestAppList) { left, right -> left.packageName == right.packageName }) return
        mTrackSuggestAppList = cacheArray
        for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
            val info: SuggestAppInfo = suggestAppInfoArray[index]
            SensorsAnalyticsSdkHelper.instance.trackMV(
                "home_page_recommend_app_" + (index + 1) + "_MV",
                JSONObject().put("app_name", info.name)
            )
        }
    }
}
