/*
 * Drives pro mode's main screen inside the work profile. openMain() makes ProfileOwnerReceiver the
 * profile owner, installs a launchable app labelled Notes and opens ProfileMainActivity. tiles()
 * lays that screen's grid out and maps each label to its tile. Every test reads the screen through
 * tiles(), so openMain() must run first. Requests to the other side are checked as started
 * intents, by their key_action_custom code.
 */
package com.hello.sandbox.profile.owner

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.WindowManager
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ui.act.AppListActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.profile.owner.ui.data.ProfileAppManager
import com.hello.sandbox.server.AppServer
import java.util.concurrent.Executor
import kotlin.concurrent.thread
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDevicePolicyManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import testutil.allViews
import testutil.confirmPopup
import testutil.viewsWithId
import testutil.waitFor

/** Pro mode's main screen in the work profile. */
@RunWith(RobolectricTestRunner::class)
class ProMainTest {
    /**
     * The folder is made before each test and deleted after it, so every server starts on an empty
     * directory.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: AppServer

    @Before
    fun startServer() {
        server = AppServer.start(18080, folder.newFolder("server"))
    }

    /**
     * Runs even after a failed test, so the server never outlives it; StartTest uses the same
     * port.
     */
    @After
    fun stopServer() = server.stop()

    private lateinit var grid: RecyclerView

    /** The profile's app tiles, laid out. */
    private fun tiles(): Map<String, android.view.View> {
        // Robolectric does not lay this grid out by itself, and without this childCount stays 0.
        // The 1080 by 1920 area decides which tiles get bound.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        // Children without an app_name text are dropped, and a repeated label keeps the later
        // tile. toMap keeps child order, which the tests compare as a list.
        return (0 until grid.childCount).map { grid.getChildAt(it) }
            .mapNotNull { tile -> tile.findViewById<TextView>(R.id.app_name)?.text?.toString()?.let { it to tile } }.toMap()
    }

    /** Opens pro mode's main screen in a work profile that holds the app Notes. */
    private fun openMain(): ProfileMainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Set first, so the screen opens as the profile's owner; the later hidden-state checks use
        // the same admin component.
        shadowOf(app.getSystemService(DevicePolicyManager::class.java)).setProfileOwner(ComponentName(app, ProfileOwnerReceiver::class.java))
        val info = ApplicationInfo().apply { packageName = "com.example.notes"; nonLocalizedLabel = "Notes"; sourceDir = "/data/app/notes.apk" }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = info.packageName; name = "Main"; applicationInfo = info } }
        )
        // Granted before the activity is built, so its first load already holds it.
        shadowOf(app).grantPermissions("com.android.permission.GET_INSTALLED_APPS")
        // setup() runs create through resume, so loading has begun on return; results may come
        // later, which is why callers use waitFor.
        val main = Robolectric.buildActivity(ProfileMainActivity::class.java).setup().get()
        grid = main.findViewById(R.id.recycler_view)
        return main
    }

    @Test
    fun theMainScreenShowsTheProfilesAppsAfterTheAddTile() {
        // a system app that provisioning left out of the profile answers too, without FLAG_INSTALLED
        val absent = ApplicationInfo().apply { packageName = "com.example.gallery"; nonLocalizedLabel = "Gallery" }
        // Unlike addResolveInfoForIntent, this keeps the ResolveInfo as given, so Gallery answers
        // the launcher query with no FLAG_INSTALLED and is never installed.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntentNoDefaults(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = absent.packageName; name = "Main"; applicationInfo = absent } }
        )
        openMain()
        // Exact and ordered: the add tile, then Notes, and no Gallery.
        waitFor("the profile's apps") { tiles().keys.toList() == listOf("添加应用", "Notes") }
    }

    /**
     * Opens the main screen, long-presses Notes and confirms the [row] of its menu (a popup window:
     * 0 stops the app, 1 clears its data).
     */
    private fun chooseFromNotesMenu(row: Int): ProfileMainActivity {
        val main = openMain()
        waitFor("the profile's apps") { "Notes" in tiles() }
        tiles().getValue("Notes").performLongClick()
        // Runs the work the long press posted, so the popup shows before its window is looked for.
        shadowOf(Looper.getMainLooper()).idle()
        // The popup is added to the window manager, not the activity's view tree, so it is found
        // among the shadow's added views.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(main.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        // single() fails unless exactly one ListView exists across the added windows.
        val menu = windows.views.flatMap { allViews(it) }.filterIsInstance<ListView>().single()
        // row must be a laid-out child, or getChildAt gives null.
        menu.performItemClick(menu.getChildAt(row), row, 0)
        confirmPopup(main)
        return main
    }

    @Test
    fun stoppingAnAppFromItsLongPressMenuHidesItInTheProfile() {
        val main = chooseFromNotesMenu(0)

        val app = RuntimeEnvironment.getApplication()
        assertTrue(app.getSystemService(DevicePolicyManager::class.java)
            .isApplicationHidden(ComponentName(app, ProfileOwnerReceiver::class.java), "com.example.notes"))

        // a stopped app stays listed, so it can be opened again: the screen opened anew lists it
        ProfileAppManager.saveInstalledPackages(emptyList())
        // With the saved package list emptied above, the new screen cannot list Notes from that
        // record, though Notes is now hidden.
        main.finish()
        // grid now points at the new screen, so tiles() stops reading the finished one.
        grid = Robolectric.buildActivity(ProfileMainActivity::class.java).setup().get().findViewById(R.id.recycler_view)
        waitFor("the stopped app") { tiles().keys.toList() == listOf("添加应用", "Notes") }
    }

    @Test
    @Config(shadows = [ClearingDevicePolicyManager::class])
    fun clearingAnAppsDataFromItsLongPressMenuAnswersOnTheMainThread() {
        chooseFromNotesMenu(1)
        // The shadow answers from a background thread; the test expects the screen to bring that
        // answer to the main thread and toast the success text.
        waitFor("the answer") { ShadowToast.getTextOfLatestToast()?.endsWith("成功") == true }
    }

    /** The system, which answers a data clear from one of its binder threads. */
    @Implements(DevicePolicyManager::class)
    class ClearingDevicePolicyManager : ShadowDevicePolicyManager() {
        @Implementation
        fun clearApplicationUserData(admin: ComponentName, pkg: String, executor: Executor, listener: DevicePolicyManager.OnClearApplicationUserDataListener) {
            // The new thread hands the listener call to the executor the screen passed, so the
            // listener runs wherever that executor runs; it always reports success.
            thread { executor.execute { listener.onApplicationUserDataCleared(pkg, true) } }
        }
    }

    @Test
    fun aPackageAddedToTheProfileJoinsTheList() {
        openMain()
        waitFor("the profile's apps") { "Notes" in tiles() }
        val app = RuntimeEnvironment.getApplication()
        // the hide-app guide was shown before: it anchors on the second tile, which the test's small
        // window may leave unlaid
        app.getSharedPreferences("ProModeFunctionGuideHelper", Context.MODE_PRIVATE).edit().putBoolean("has_show_guide", true).commit()
        // Sample arrives after the first load, so it has to reach the list through the broadcast
        // below.
        val info = ApplicationInfo().apply { packageName = "com.example.sample"; nonLocalizedLabel = "Sample"; sourceDir = "/data/app/sample.apk" }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = info.packageName; name = "Main"; applicationInfo = info } }
        )
        // The package: URI names the package, as the system's ACTION_PACKAGE_ADDED broadcast does.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.sample")))
        waitFor("the added app") { "Sample" in tiles() }
    }

    @Test
    fun theTitleBarsSwitchOpensTheModeChooserAndTheRatingEntryAsksTheBaseSide() {
        val app = RuntimeEnvironment.getApplication()
        val main = openMain()
        // Added after openMain, so only the clicks below find the base-side action resolving to
        // the system's forwarder.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent("com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "IntentForwarderActivity" } }
        )
        // Drops what opening the screen started, so nextStartedActivity below shows only what the
        // clicks start.
        shadowOf(app).clearNextStartedActivities()
        // the pro gradient is the header's; the screen below it stays white
        assertEquals(Color.WHITE, (main.binding.root.background as ColorDrawable).color)

        // The switch opens the mode chooser in this window, found by id under the decor view, and
        // starts no activity.
        main.titleViewBinding.titleSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewsWithId(main.window.decorView, R.id.rl_switch_basic_mode).isNotEmpty())
        assertEquals(null, shadowOf(app).nextStartedActivity)

        main.titleViewBinding.titleRating.performClick()
        // The rating entry goes to the base side with code 19.
        assertEquals(19, shadowOf(app).nextStartedActivity.getIntExtra("key_action_custom", 0))
    }

    @Test
    fun theAppListAddsADeviceAppToTheProfileAndOpensOneItHas() {
        val app = RuntimeEnvironment.getApplication()
        // Only Notes is passed in, through key_sys_installed_packages, as already in the profile.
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
        // Filters by label, lays the list out by hand and clicks the first row. This relies on the
        // filter having run by layout time and leaving the wanted app first.
        fun pick(name: String) {
            list.findViewById<EditText>(R.id.et_search).setText(name)
            val rows = list.findViewById<ListView>(R.id.list).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            rows.getChildAt(0).findViewById<android.view.View>(R.id.ll_item).performClick()
        }

        // Sample is not in the profile, so picking it asks for confirmation before the request
        // with code 1 starts.
        pick("Sample")
        confirmPopup(list)
        val install = shadowOf(app).nextStartedActivity
        assertEquals(1, install.getIntExtra("key_action_custom", 0))
        assertEquals("com.example.sample", install.getStringExtra("key_install_app_package_name"))

        // an app the profile already has is opened there instead
        pick("Notes")
        // The install intent was taken above, so this is what picking Notes started, with no popup
        // in between.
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
        // The tab switch comes first so its rows are shown; clearing next drops what it started.
        main.binding.tabMe.performClick()
        shadowOf(app).clearNextStartedActivities()
        assertEquals(android.view.View.VISIBLE, main.findViewById<android.view.View>(R.id.rl_file_share_setting).visibility)

        // Each click's intent is read at once, pairing rows with codes in order. A row that starts
        // nothing gives null and fails here.
        val codes = listOf(R.id.ll_help, R.id.rl_file_share_setting, R.id.rl_rotate_screen, R.id.rl_setting).map { row ->
            main.findViewById<android.view.View>(row).performClick()
            shadowOf(app).nextStartedActivity.getIntExtra("key_action_custom", 0)
        }
        assertEquals(listOf(11, 12, 13, 22), codes)

        // private files are kept in basic mode: the tool-kit tab switches there, on its tab
        main.binding.tabToolKit.performClick()
        // Both extras default to 0, so a missing one fails.
        val basic = shadowOf(app).nextStartedActivity
        assertEquals(3, basic.getIntExtra("key_action_custom", 0))
        assertEquals(1, basic.getIntExtra("key_start_base_space_home_act_tab", 0))
    }
}
