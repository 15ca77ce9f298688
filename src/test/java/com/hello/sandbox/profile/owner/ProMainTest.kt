package com.hello.sandbox.profile.owner

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ui.act.ProfileMainActivity
import com.hello.sandbox.server.AppServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun theMainScreenShowsTheProfilesAppsAfterTheAddTile() {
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
        val grid = main.findViewById<RecyclerView>(R.id.recycler_view)
        fun names(): List<String> {
            grid.measure(0, 0)
            grid.layout(0, 0, 1080, 1920)
            return (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<TextView>(R.id.app_name)?.text?.toString() }
        }
        waitFor("the profile's apps") { names() == listOf("添加应用", "Notes") }
    }
}
