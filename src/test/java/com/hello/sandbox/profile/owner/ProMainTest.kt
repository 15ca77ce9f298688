package com.hello.sandbox.profile.owner

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.Context
import android.os.Looper
import android.view.WindowManager
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ui.act.AppListActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.server.AppServer
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import testutil.allViews
import testutil.confirmPopup
import testutil.waitFor

/** Pro mode's main screen in the work profile. */
@RunWith(RobolectricTestRunner::class)
class ProMainTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: AppServer

    @Before
    fun startServer() {
        server = AppServer.start(18080, folder.newFolder("server"))
    }

    @After
    fun stopServer() = server.stop()

    private lateinit var grid: RecyclerView

    /** The profile's app tiles, laid out. */
    private fun tiles(): Map<String, android.view.View> {
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
            .mapNotNull { tile -> tile.findViewById<TextView>(R.id.app_name)?.text?.toString()?.let { it to tile } }.toMap()
    }

    /** Opens pro mode's main screen in a work profile that holds the app Notes. */
    private fun openMain(): ProfileMainActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(DevicePolicyManager::class.java)).setProfileOwner(ComponentName(app, ProfileOwnerReceiver::class.java))
        val info = ApplicationInfo().apply { packageName = "com.example.notes"; nonLocalizedLabel = "Notes"; sourceDir = "/data/app/notes.apk" }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = info.packageName; name = "Main"; applicationInfo = info } }
        )
        shadowOf(app).grantPermissions("com.android.permission.GET_INSTALLED_APPS")
        val main = Robolectric.buildActivity(ProfileMainActivity::class.java).setup().get()
        grid = main.findViewById(R.id.recycler_view)
        return main
    }

    @Test
    fun theMainScreenShowsTheProfilesAppsAfterTheAddTile() {
        openMain()
        waitFor("the profile's apps") { tiles().keys.toList() == listOf("添加应用", "Notes") }
    }

    @Test
    fun stoppingAnAppFromItsLongPressMenuHidesItInTheProfile() {
        val main = openMain()
        waitFor("the profile's apps") { "Notes" in tiles() }
        tiles().getValue("Notes").performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the long-press menu is a popup window; its first row stops the app
        val windows = Shadow.extract<ShadowWindowManagerImpl>(main.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        val menu = windows.views.flatMap { allViews(it) }.filterIsInstance<ListView>().single()
        menu.performItemClick(menu.getChildAt(0), 0, 0)
        confirmPopup(main)

        val app = RuntimeEnvironment.getApplication()
        assertTrue(app.getSystemService(DevicePolicyManager::class.java)
            .isApplicationHidden(ComponentName(app, ProfileOwnerReceiver::class.java), "com.example.notes"))
    }

    @Test
    fun theAppListAddsADeviceAppToTheProfileAndOpensOneItHas() {
        val app = RuntimeEnvironment.getApplication()
        for ((pkg, label) in listOf("com.example.notes" to "Notes", "com.example.sample" to "Sample")) {
            val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; sourceDir = "/data/app/$label.apk" }
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
            shadowOf(app.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "Main"; applicationInfo = info } }
            )
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent("com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "IntentForwarderActivity" } }
        )
        val intent = Intent(app, AppListActivity::class.java).putStringArrayListExtra("key_sys_installed_packages", arrayListOf("com.example.notes"))
        val list = Robolectric.buildActivity(AppListActivity::class.java, intent).setup().get()
        fun pick(name: String) {
            list.findViewById<EditText>(R.id.et_search).setText(name)
            val rows = list.findViewById<ListView>(R.id.list).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            rows.getChildAt(0).findViewById<android.view.View>(R.id.ll_item).performClick()
        }

        pick("Sample")
        confirmPopup(list)
        val install = shadowOf(app).nextStartedActivity
        assertEquals(1, install.getIntExtra("key_action_custom", 0))
        assertEquals("com.example.sample", install.getStringExtra("key_install_app_package_name"))

        // an app the profile already has is opened there instead
        pick("Notes")
        val open = shadowOf(app).nextStartedActivity
        assertEquals(5, open.getIntExtra("key_action_custom", 0))
        assertEquals("com.example.notes", open.getStringExtra("key_third_package_name"))
    }

    @Test
    fun theMeTabsRowsAndTheToolKitTabAskTheBaseSide() {
        val app = RuntimeEnvironment.getApplication()
        val main = openMain()
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent("com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "IntentForwarderActivity" } }
        )
        main.binding.tabMe.performClick()
        shadowOf(app).clearNextStartedActivities()

        val codes = listOf(R.id.ll_help, R.id.rl_file_share_setting, R.id.rl_rotate_screen).map { row ->
            main.findViewById<android.view.View>(row).performClick()
            shadowOf(app).nextStartedActivity.getIntExtra("key_action_custom", 0)
        }
        assertEquals(listOf(11, 12, 13), codes)

        // private files are kept in basic mode: the tool-kit tab switches there, on its tab
        main.binding.tabToolKit.performClick()
        val basic = shadowOf(app).nextStartedActivity
        assertEquals(3, basic.getIntExtra("key_action_custom", 0))
        assertEquals(1, basic.getIntExtra("key_start_base_space_home_act_tab", 0))
    }
}
