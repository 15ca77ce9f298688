package com.hello.sandbox.ui.home

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.view.View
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
import com.hello.sandbox.ui.search.SearchListActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testutil.confirmPopup
import testutil.waitFor

/** The home screen's jobs on the space's apps, through HomeAct and HomeFrag. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: AppServer
    private lateinit var apk: File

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

    private fun openHome(): HomeAct = Robolectric.buildActivity(HomeAct::class.java).setup().get()

    private fun gridNames(home: HomeAct): List<String> {
        val grid = home.findViewById<RecyclerView>(R.id.recycler_view)
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        return (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<TextView>(R.id.app_name)?.text?.toString() }
    }

    @Test
    fun anAppPickedFromTheDeviceIsAddedAndShowsAfterTheAddTile() {
        val app = RuntimeEnvironment.getApplication()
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
        home.jumpSelectApkList("homepage_mid")
        val request = shadowOf(home).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SearchListActivity::class.java, request.intent).setup().get()
        val list = picker.findViewById<ListView>(R.id.list)
        fun rows(): List<View> {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        assertEquals(listOf("M", "S", "T"), rows().map { it.findViewById<TextView>(R.id.tv_sort_letter) }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() })
        picker.findViewById<android.widget.EditText>(R.id.et_search).setText("samp")
        val row = rows().single()
        assertEquals("Sample", row.findViewById<TextView>(R.id.name).text.toString())
        row.findViewById<android.view.View>(R.id.ll_item).performClick()
        confirmPopup(picker)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        waitFor("the added app") { SandBoxCore.get().isInstalled("com.example.sample", 0) && gridNames(home).contains("Sample") }
        assertEquals(listOf("添加应用", "Sample"), gridNames(home))
    }

    @Test
    fun removingAnAppTakesItOffTheGridAndOutOfTheSpace() {
        SandBoxCore.get().installPackageAsUser(apk, 0)
        val home = openHome()
        waitFor("the app") { gridNames(home).contains("Sample") }
        val frag = home.supportFragmentManager.fragments.filterIsInstance<HomeFrag>().single()
        frag.unInstallApk(AppInfo("Sample", null, "com.example.sample", apk.path, false, false))
        confirmPopup(home)
        waitFor("the removal") { !gridNames(home).contains("Sample") }
        assertFalse(SandBoxCore.get().isInstalled("com.example.sample", 0))
    }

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
        val info = ApplicationInfo().apply { packageName = "com.example.sample"; sourceDir = apk.path }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(info.packageName),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = info.packageName; name = "Main"; applicationInfo = info } }
        )
        val home = openHome()
        home.launchApk("com.example.sample")
        waitFor("the launch screen") { shadowOf(app).peekNextStartedActivity() != null }
        val launchScreen = shadowOf(app).nextStartedActivity
        assertEquals(ADLauncherActivity::class.java.name, launchScreen.component!!.className)

        val screen = Robolectric.buildActivity(ADLauncherActivity::class.java, launchScreen).setup().get()
        waitFor("the app") { screen.isFinishing }
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(1, started.count { it.component?.packageName == "com.example.sample" })

        Robolectric.buildActivity(HomeAct::class.java).setup().pause().resume()
        assertEquals(FakeADActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
