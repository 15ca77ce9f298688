package com.hello.sandbox.ui.home

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.hello.miheapp.R
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.ADLauncherActivity
import com.hello.sandbox.ad.FakeADActivity
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.profile.owner.ui.act.OpenProfileOwnerGuideActivity
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.file.ToolKitFragment
import com.hello.sandbox.ui.guide.SwitchModeGuideHelper
import com.hello.sandbox.ui.guide.SwitchProModeGuidePopup
import com.hello.sandbox.ui.search.SearchListActivity
import top.drararen.blackboxa.app.push.PushLinkOpener
import top.drararen.blackboxa.app.push.PushMessage
import top.drararen.blackboxa.databinding.ActivityHomeBinding
import top.drararen.blackboxa.databinding.ViewHomeTitleBinding
import top.drararen.blackboxa.view.apps.AppsViewModel

/**
 * The main screen of basic mode: the title bar, and the tabs home (the space's apps), tool kit
 * (private files) and me. Pro mode's main screen extends it.
 */
open class HomeAct : BaseAct() {
    lateinit var binding: ActivityHomeBinding
    lateinit var titleViewBinding: ViewHomeTitleBinding
    lateinit var viewModel: AppsViewModel
    private val tabs = mutableMapOf<Int, Fragment>()

    /** The app the picker hands back: opened when it is already in the space, else installed. */
    private val pickAppLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val packageName = data.getStringExtra(SearchListActivity.KEY_APP_PACKAGE) ?: return@registerForActivityResult
        if (data.getBooleanExtra(SearchListActivity.KEY_NEED_OPEN_APP, false)) {
            launchApk(packageName)
        } else {
            (tabs[TAB_HOME] as? HomeFrag)?.installApk(data.getStringExtra(SearchListActivity.KEY_SOURCE_DIR) ?: "", false,
                packageName, data.getStringExtra(SearchListActivity.KEY_APP_NAME), data.getStringExtra(SearchListActivity.KEY_MID_FROM),
                data.getStringExtra(SearchListActivity.KEY_FROM))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        titleViewBinding = binding.homeTitle
        setContentView(binding.root)
        supportActionBar?.hide()
        initViewModel()
        updateHomeTitle()
        ViewUtil.singleClickListener(titleViewBinding.titleSwitch) { clickSwitchMode() }
        binding.tabHome.setOnClickListener { showTab(TAB_HOME) }
        binding.tabToolKit.setOnClickListener { changeToToolKit() }
        binding.tabMe.setOnClickListener { showTab(TAB_ME) }
        handleIntent(intent)
    }

    /** Back from an app that the space started: the return ad, when its slot is on, and the feedback dialog. */
    override fun onResume() {
        super.onResume()
        if (ADLauncherActivity.hasLaunchApp) {
            ADLauncherActivity.hasLaunchApp = false
            if (ADHelper.adEnabled("102806724", "ad_slot_tag_back_from_launcher_app")) {
                startActivity(Intent(this, FakeADActivity::class.java))
            }
        }
        if (ADLauncherActivity.needShowFeedBackDlg) {
            ADLauncherActivity.needShowFeedBackDlg = false
            showFeedBackDlg()
        }
    }

    /** After an app of the space ran: the user gives it a score (1 to 5 stars), then the survey. */
    private fun showFeedBackDlg() {
        val scores = Array(5) { getString(R.string.feedback_dialog_score, it + 1) }
        AlertDialog.Builder(this).setTitle(R.string.feedback_dialog_title)
            .setItems(scores) { _, which -> startCollectProblemAct(this, which + 1) }.show()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Opens the tab the intent asks for (extra KEY_TAB), the home tab by default. Only pro mode
     * asks for the tool-kit tab, as it switches here: the tab then says so. A tapped push that
     * came with the intent then opens what it links to.
     */
    open fun handleIntent(input: Intent) {
        val tab = input.getIntExtra(KEY_TAB, TAB_HOME)
        showTab(tab)
        if (tab == TAB_TOOL_KIT) (tabs[TAB_TOOL_KIT] as ToolKitFragment).showChangeModeTip()
        input.getParcelableExtra<PushMessage>("push_handler.push_arg")?.let { PushLinkOpener.handlePushMessage(this, it) }
    }

    /** The space's apps, which the home tab shows and installs into. */
    open fun initViewModel() {
        viewModel = ViewModelProvider(this)[AppsViewModel::class.java]
        viewModel.loadApps(0)
    }

    open fun updateHomeTitle() {
        titleViewBinding.titleApp.text = getString(R.string.app_name)
        titleViewBinding.titleMode.text = ""
        titleViewBinding.titleRating.visibility = View.GONE
        initNavigationbar(binding.homeTitleBar, titleViewBinding.root)
    }

    /** Keeps the title bar below the status bar. */
    fun initNavigationbar(bar: View, title: View) {
        bar.setPadding(bar.paddingLeft, ViewUtil.statusBarHeight(), bar.paddingRight, bar.paddingBottom)
        title.visibility = View.VISIBLE
    }

    open fun clickSwitchMode() {
        SwitchModeGuideHelper.showSwitchProModeDlg(this, { openBasicMode() }, { openProMode() }, SwitchProModeGuidePopup.SHOW_TYPE_5)
    }

    /** Basic mode is this screen: back to its home tab. */
    open fun openBasicMode() = showTab(TAB_HOME)

    open fun openProMode() = OpenProfileOwnerGuideActivity.start(this)

    open fun changeToToolKit() = showTab(TAB_TOOL_KIT)

    open fun getHomeFrag(): Fragment = HomeFrag.getInstance()

    open fun getMeFrag(): Fragment = MeFrag.getInstance()

    open fun updateHomeBackground() {
        binding.ivTabHome.setImageResource(R.drawable.bottom_tab_home_selected)
        binding.ivTabMe.setImageResource(R.drawable.bottom_tab_me_unselected)
        binding.ivTabToolKit.setImageResource(R.drawable.bottom_tab_tool_kit_unselected)
    }

    open fun updateMeBackGround() {
        binding.ivTabHome.setImageResource(R.drawable.bottom_tab_home_unselected)
        binding.ivTabMe.setImageResource(R.drawable.bottom_tab_me_selected)
        binding.ivTabToolKit.setImageResource(R.drawable.bottom_tab_tool_kit_unselected)
    }

    private fun updateToolKitBackground() {
        binding.ivTabHome.setImageResource(R.drawable.bottom_tab_home_unselected)
        binding.ivTabMe.setImageResource(R.drawable.bottom_tab_me_unselected)
        binding.ivTabToolKit.setImageResource(R.drawable.bottom_tab_tool_kit_selected)
    }

    private fun showTab(tab: Int) {
        val fragment = tabs.getOrPut(tab) {
            when (tab) {
                TAB_ME -> getMeFrag()
                TAB_TOOL_KIT -> ToolKitFragment()
                else -> getHomeFrag()
            }
        }
        // The tabs stay added and are only hidden, so each keeps its view and view models.
        val transaction = supportFragmentManager.beginTransaction()
        tabs.values.filter { it !== fragment && it.isAdded }.forEach { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.home_container, fragment)
        transaction.commitNowAllowingStateLoss()
        when (tab) {
            TAB_TOOL_KIT -> updateToolKitBackground()
            TAB_ME -> updateMeBackGround()
            else -> updateHomeBackground()
        }
    }

    /** Opens the app picker; [from] says which entry opened it. */
    open fun jumpSelectApkList(from: String) {
        pickAppLauncher.launch(Intent(this, SearchListActivity::class.java).putExtra("addAppMidFrom", from))
    }

    /** Starts a space app; the home tab hears whether it could through viewModel.launchLiveData. */
    fun launchApk(packageName: String) {
        showLoading()
        viewModel.launchApk(packageName, 0)
    }

    /** Suggests pro mode for the reason [type] names; [newPackage] goes on in basic mode. */
    fun showSwitchProModeGuidePopup(type: Int, appName: String = "", newPackage: Runnable? = null) {
        SwitchModeGuideHelper.showSwitchProModeGuidePopup(this, type, appName, newPackage, openProMode = { openProMode() })
    }

    companion object {
        const val KEY_TAB = "key_home_tab"
        const val TAB_HOME = 0
        const val TAB_TOOL_KIT = 1
        const val TAB_ME = 2

        /**
         * Opens the main screen. [clearTask] closes the screens below it, [newTask] opens it in a
         * task of its own; [pushMessage] is the tapped push it goes on to. [fromProMode] is what the
         * pro-mode screens pass when they hand back to basic mode; this screen needs nothing of it.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            clearTask: Boolean = false,
            newTask: Boolean = false,
            pushMessage: PushMessage? = null,
            fromProMode: Boolean = false,
            tab: Int = TAB_HOME,
        ) {
            val intent = Intent(context, HomeAct::class.java).putExtra(KEY_TAB, tab)
            pushMessage?.let { intent.putExtra("push_handler.push_arg", it) }
            if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (newTask || context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
