/*
 * Robolectric tests for the home screen's work on apps in the sandbox space: adding an app through
 * the picker, removing one, and launching one through the ad launch screen. They also cover the
 * settings, logout, survey and group-join paths. Each test gets a local AppServer, failing ad
 * loads and a fresh copy of the sample apk from the test resources. Apps are either installed
 * straight into SandBoxCore or registered with the shadow package manager so the picker can offer
 * them. Each activity is built from the intent the one before it started, and results and tracker
 * logs are checked by hand.
 */
package com.hello.sandbox.ui.home

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.UserInfo
import android.os.UserManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apps.AppInfo
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.hello.miheapp.R
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.ADLauncherActivity
import com.hello.sandbox.ad.FakeADActivity
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.server.AppServer
import com.hello.sandbox.suggest.SuggestAppsRepository
import com.hello.sandbox.ui.search.SearchListActivity
import com.hello.sandbox.ui.setting.TestToolActivity
import com.hello.sandbox.util.QQJumpHelper
import java.time.Duration
import com.immomo.autotracker.android.sdk.MomoAutoTrackerAPI
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import testutil.confirmPopup
import testutil.viewsWithId
import testutil.waitFor

/** The home screen's jobs on the space's apps, through HomeAct and HomeFrag. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: AppServer
    private lateinit var apk: File

    /**
     * Every ad load fails unless a test clears the hook itself. The apk is copied anew, so each
     * test works on an untouched file.
     */
    @Before
    fun setUp() {
        server = AppServer.start(18080, folder.newFolder("server"))
        TTAdSdk.failLoadsForTest = "no ad to show"
        apk = File(folder.root, "sample.apk")
        javaClass.getResourceAsStream("/sample.apk")!!.use { input -> apk.outputStream().use { input.copyTo(it) } }
    }

    @After
    fun tearDown() {
        TTAdSdk.failLoadsForTest = null
        server.stop()
    }

    /**
     * Builds a HomeAct that is fully set up and visible.
     */
    private fun openHome(): HomeAct = Robolectric.buildActivity(HomeAct::class.java).setup().get()

    private fun gridNames(home: HomeAct): List<String> {
        val grid = home.findViewById<RecyclerView>(R.id.recycler_view)
        // measure(0, 0) passes UNSPECIFIED for both sides, and the layout at 1080 by 1920 is what
        // makes the grid create its child views. Only children laid out in that area are read, and
        // children without an app_name view are skipped.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        return (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<TextView>(R.id.app_name)?.text?.toString() }
    }

    @Test
    fun anAppPickedFromTheDeviceIsAddedAndShowsAfterTheAddTile() {
        val app = RuntimeEnvironment.getApplication()
        // The app is installed on the host device, not in the space, with sample.apk as its source
        // and Sample as its label. It also gets a launcher entry so the picker lists it.
        val info = ApplicationInfo().apply {
            packageName = "com.example.sample"
            sourceDir = apk.path
            nonLocalizedLabel = "Sample"
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = info.packageName; name = "Main"; applicationInfo = info } }
        )
        val home = openHome()
        // homepage_mid is the source passed to the picker; it shows up again in the
        // add_app_success event below.
        home.jumpSelectApkList("homepage_mid")
        val request = shadowOf(home).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SearchListActivity::class.java, request.intent).setup().get()
        val list = picker.findViewById<ListView>(R.id.list)
        // The ListView, too, binds rows only when it is measured and laid out.
        fun rows(): List<View> {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        // The visible sort letters must be exactly M, S and T, in that order.
        assertEquals(listOf("M", "S", "T"), rows().map { it.findViewById<TextView>(R.id.tv_sort_letter) }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() })
        // Typing samp narrows the list to the single Sample row.
        picker.findViewById<android.widget.EditText>(R.id.et_search).setText("samp")
        val row = rows().single()
        assertEquals("Sample", row.findViewById<TextView>(R.id.name).text.toString())
        row.findViewById<android.view.View>(R.id.ll_item).performClick()
        // Choosing the row asks for confirmation; once it is confirmed, the picker finishes with
        // RESULT_OK.
        confirmPopup(picker)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

        // The picker's result, including its data intent, is handed to HomeAct by hand.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // Polls until the package is installed for user 0 in the space and its tile is on the
        // grid.
        waitFor("the added app") { SandBoxCore.get().isInstalled("com.example.sample", 0) && gridNames(home).contains("Sample") }
        // The add tile 添加应用 comes first, and the new app follows it.
        assertEquals(listOf("添加应用", "Sample"), gridNames(home))
        assertEquals("Sample", home.viewModel.installResult.value!!.getString("add_app_name"))

        // the install reports where it came from, and opening the app reports the app
        fun events(name: String) = ShadowLog.getLogsForTag(MomoAutoTrackerAPI.TAG).map { it.msg }.filter { "\"$name\"" in it }
        // Messages are matched by the quoted event name. Exactly one add_app_success must be
        // logged, and it must name both homepage_mid and app_list.
        val added = events("add_app_success").single()
        assertTrue(added, "homepage_mid" in added && "app_list" in added)
        val grid = home.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until grid.childCount).map { grid.getChildAt(it) }.single { it.findViewById<TextView>(R.id.app_name)?.text == "Sample" }.performClick()
        // Clicking the tile must log one open_app_mc event that names the package.
        assertTrue(events("open_app_mc").single().contains("com.example.sample"))
    }

    @Test
    fun removingAnAppTakesItOffTheGridAndOutOfTheSpace() {
        // Installs the sample straight into the space for user 0, so the grid shows it without the
        // picker.
        SandBoxCore.get().installPackageAsUser(apk, 0)
        val home = openHome()
        waitFor("the app") { gridNames(home).contains("Sample") }
        val frag = home.supportFragmentManager.fragments.filterIsInstance<HomeFrag>().single()
        // The AppInfo is built by hand from the sample's label, package and path; the removal
        // waits for the confirmation popup.
        frag.unInstallApk(AppInfo("Sample", null, "com.example.sample", apk.path, false, false))
        confirmPopup(home)
        waitFor("the removal") { !gridNames(home).contains("Sample") }
        assertFalse(SandBoxCore.get().isInstalled("com.example.sample", 0))
    }

    /**
     * The package is installed only in the space. Unlike in the launch test below, the host
     * package manager has no launcher entry for it, and the launch must end in the start_fail
     * toast.
     */
    @Test
    fun anAppThatCannotStartSaysSo() {
        SandBoxCore.get().installPackageAsUser(apk, 0)
        val home = openHome()
        home.launchApk("com.example.sample")
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.start_fail) }
    }

    @Test
    fun anAppStartsOnceThroughTheLaunchScreenWhoseAdFailsAndTheReturnShowsAnAd() {
        val app = RuntimeEnvironment.getApplication()
        // ads are on from the first hour, and every load fails (setUp)
        ADHelper.saveAdEnableConfigs(GsonUtils.fromJson("""{"no_ad_time":0}""", ConfigInfo::class.java)!!)
        SandBoxCore.get().installPackageAsUser(apk, 0)
        // Here the package is also installed on the host, with a launcher entry limited to its own
        // package.
        val info = ApplicationInfo().apply { packageName = "com.example.sample"; sourceDir = apk.path }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(info.packageName),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = info.packageName; name = "Main"; applicationInfo = info } }
        )
        val home = openHome()
        home.launchApk("com.example.sample")
        // launchApk does not start the app directly: the next started activity must be the ad
        // launch screen.
        waitFor("the launch screen") { shadowOf(app).peekNextStartedActivity() != null }
        val launchScreen = shadowOf(app).nextStartedActivity
        assertEquals(ADLauncherActivity::class.java.name, launchScreen.component!!.className)

        val screen = Robolectric.buildActivity(ADLauncherActivity::class.java, launchScreen).setup().get()
        // The ad fails to load, so the screen goes on to the app and finishes.
        waitFor("the app") { screen.isFinishing }
        // generateSequence drains every queued start until it returns null, and exactly one of
        // those starts may be for the sample package.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(1, started.count { it.component?.packageName == "com.example.sample" })

        // A new HomeAct that is paused and resumed stands for coming back to the home screen,
        // which must start FakeADActivity.
        Robolectric.buildActivity(HomeAct::class.java).setup().pause().resume()
        assertEquals(FakeADActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // a launch screen that names no app closes at once
        assertTrue(Robolectric.buildActivity(ADLauncherActivity::class.java, Intent()).setup().destroy().get().isDestroyed)
    }

    /** The picker as the home screen opens it, with the sample app on the device. */
    private fun openPicker(home: HomeAct): SearchListActivity {
        val app = RuntimeEnvironment.getApplication()
        val info = ApplicationInfo().apply { packageName = "com.example.sample"; sourceDir = apk.path; nonLocalizedLabel = "Sample" }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = info.packageName; name = "Main"; applicationInfo = info } }
        )
        home.jumpSelectApkList("homepage_mid")
        return Robolectric.buildActivity(SearchListActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
    }

    /**
     * With the manufacturer set, ad loads allowed again and ads enabled from the start, the picker
     * must list five fixed suggestions in its header and fill its feed ad rows.
     */
    @Test
    fun onAXiaomiRomThePickerSuggestsMomoAndTantanFirstFillsItsAdRowAndATapOpensTheMarketOnce() {
        ShadowBuild.setManufacturer("Xiaomi")
        TTAdSdk.failLoadsForTest = null
        ADHelper.saveAdEnableConfigs(GsonUtils.fromJson("""{"no_ad_time":0}""", ConfigInfo::class.java)!!)
        val picker = openPicker(openHome())
        val header = picker.findViewById<RecyclerView>(R.id.rv_header)
        assertEquals(listOf("MOMO陌陌", "探探", "Soul", "王者荣耀", "和平精英"), headerNames(picker))

        val list = picker.findViewById<ListView>(R.id.list)
        // Polls until the first list row shows its ad container.
        waitFor("the feed ad") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.getChildAt(0).findViewById<View>(R.id.fl_ad_container_card).visibility == View.VISIBLE
        }
        // a search that leaves out the ad's row, once cleared, shows the ads on as many rows as before
        fun adRows(): Int {
            // Counts the laid-out rows whose ad container is visible.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).count { list.getChildAt(it).findViewById<View>(R.id.fl_ad_container_card).visibility == View.VISIBLE }
        }
        val ads = adRows()
        picker.findViewById<EditText>(R.id.et_search).apply { setText("Sample"); setText("") }
        assertEquals(ads, adRows())

        val markets = mutableListOf<Intent>()
        // filterTo appends every ACTION_VIEW start to markets and returns the whole list, so the
        // count only grows across calls.
        fun opened() = generateSequence { shadowOf(picker).nextStartedActivity }.filterTo(markets) { it.action == Intent.ACTION_VIEW }.size
        for (taps in 1..2) {
            // Two seconds of idle time pass before each tap, and each tap on the third suggestion
            // must open the market once more.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            header.getChildAt(2).performClick()
            // On the first pass this waits for one market intent, and on the second pass for two.
            waitFor("the market") { opened() >= taps }
        }
        // Half a second of real time plus idling leaves room for any late extra start, so exactly
        // two intents means one per tap.
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(2, opened())
        // the loading layer went before the market opened: the picker takes touches again
        assertEquals(1, picker.findViewById<ViewGroup>(android.R.id.content).childCount)
    }

    /** The picker's row of suggested apps, once it has loaded. */
    private fun headerNames(picker: SearchListActivity): List<String> {
        val header = picker.findViewById<RecyclerView>(R.id.rv_header)
        // Lays out the header at 1080 by 300 on every poll, so the names are read once any rows
        // are bound.
        fun names(): List<String> {
            header.measure(0, 0); header.layout(0, 0, 1080, 300)
            return (0 until header.childCount).map { header.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
        }
        waitFor("the suggestions") { names().isNotEmpty() }
        return names()
    }

    @Test
    fun onItsFirstOpeningThePickerSuggestsASuggestedAppOnTheDevice() {
        // A suggested list with one entry for the sample package, saved before the picker is first
        // opened.
        SuggestAppsRepository.saveSuggestedList(GsonUtils.fromJson(
            """{"suggested_app_list":[{"order":0,"icon":"","package":"com.example.sample","name":"Sample","corner":""}]}""", ConfigInfo::class.java)!!)
        // That entry must appear at index 2, the third place in the header.
        assertEquals("Sample", headerNames(openPicker(openHome()))[2])
    }

    @Test
    fun theTitleSwitchOffersProModeAndWithAProfileTheChooserWithBasicCurrent() {
        val home = openHome()
        val looper = shadowOf(android.os.Looper.getMainLooper())
        home.titleViewBinding.titleSwitch.performClick()
        looper.idle()
        // Without a profile, the switch shows a guide with a single btn_next.
        assertEquals(1, viewsWithId(home.window.decorView, R.id.btn_next).size)

        // Adds a managed profile, user 10, under user 0; the two seconds let the home screen
        // notice it before the switch is pressed again.
        shadowOf(home.getSystemService(UserManager::class.java)).addProfile(0, 10, "work", UserInfo.FLAG_MANAGED_PROFILE)
        looper.idleFor(Duration.ofSeconds(2))
        home.titleViewBinding.titleSwitch.performClick()
        looper.idle()
        val basic = viewsWithId(home.window.decorView, R.id.tv_basic_title).single() as TextView
        // With the profile in place the chooser opens, and its basic title reads as the selected
        // mode.
        assertEquals(home.getString(R.string.switch_basic_mode_title_selected), basic.text.toString())
    }

    @Test
    fun theMeTabsSettingsRowOpensTheSettings() {
        val home = openHome()
        home.binding.tabMe.performClick()
        home.findViewById<View>(R.id.rl_setting).performClick()
        // The settings row starts TestToolActivity.
        assertEquals(TestToolActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggingOutTakesTheAppsOffTheGrid() {
        SandBoxCore.get().installPackageAsUser(apk, 0)
        val home = openHome()
        waitFor("the app") { gridNames(home).contains("Sample") }
        home.binding.tabMe.performClick()
        // Logging out asks for confirmation; after it, the sample's tile must leave the grid.
        home.findViewById<View>(R.id.ll_logout).performClick()
        confirmPopup(home)
        waitFor("the empty grid") { !gridNames(home).contains("Sample") }
    }

    @Test
    fun backFromASpaceAppTheScoreGivenOpensTheSurvey() {
        // The static flag asks HomeAct to show the feedback dialog, and opening home must clear
        // it.
        ADLauncherActivity.needShowFeedBackDlg = true
        val home = openHome()
        assertFalse(ADLauncherActivity.needShowFeedBackDlg)
        // Picks the fifth item, at index 4, and the survey screen must show the grade as 5.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4)
        val survey = shadowOf(home).nextStartedActivity
        val screen = Robolectric.buildActivity(CollectProblemAct::class.java, survey).setup().get()
        assertEquals(screen.getString(R.string.collect_problem_grade, "5"), screen.findViewById<TextView>(R.id.collect_grade).text.toString())
    }

    @Test
    fun joiningTheQqGroupWithoutQqOpensItsWebPage() {
        val home = openHome()
        // With checkActivities on, starting an intent that no activity handles fails, so the
        // started intent must match the browser registered below.
        shadowOf(home.application).checkActivities(true)
        // the device has a browser and no QQ
        val browser = ComponentName("com.example.browser", "Browser")
        // The only handler registered is a browser for https VIEW intents.
        shadowOf(home.packageManager).addActivityIfNotPresent(browser)
        shadowOf(home.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        QQJumpHelper.jumpQQGroup(home)
        // jumpQQGroup must fall back to an https page.
        assertEquals("https", shadowOf(home).nextStartedActivity.data!!.scheme)
    }
}
