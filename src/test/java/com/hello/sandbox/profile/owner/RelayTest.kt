/*
 * Covers the two relay screens: BaseSpaceEmptyActivity on the base side and
 * ProfileOwnerEmptyActivity in the profile. relay() opens each with an action and a code in
 * key_action_custom. The tests also cover the accessibility service that asks the profile to hide
 * all when the home launcher returns. profileForwards() makes an action resolve as forwarded.
 * Results are read from started intents, the sandbox's installed state and DevicePolicyManager's
 * hidden flag.
 */
package com.hello.sandbox.profile.owner

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import apps.AppInfo
import java.time.Duration
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerEmptyActivity
import com.hello.sandbox.profile.owner.ui.data.ProfileAppManager
import com.hello.sandbox.ui.splash.LoginAct
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.waitFor

/** The two relay screens that the base side and the work profile ask each other through. */
@RunWith(RobolectricTestRunner::class)
class RelayTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * setup() runs create through resume, so a relay that acts on creation has acted when this
     * returns.
     */
    private fun relay(type: Class<out ProfileOwnerEmptyActivity>, action: String, code: Int) =
        Robolectric.buildActivity(type, Intent(action).putExtra("key_action_custom", code)).setup().get()

    /** A work profile is there: the system forwards the action to it. */
    private fun profileForwards(action: String) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(action),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "IntentForwarderActivity" } }
        )
    }

    @Test
    fun logOutEmptiesTheSpaceAndOpensTheLoginScreen() {
        // Log-out also asks the profile side, checked below as code 15, so that action must
        // resolve.
        profileForwards("com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY")
        val apk = File(folder.root, "sample.apk")
        // A real APK from the test resources is copied out and installed for user 0, giving the
        // log-out a package to remove.
        javaClass.getResourceAsStream("/sample.apk")!!.use { input -> apk.outputStream().use { input.copyTo(it) } }
        SandBoxCore.get().installPackageAsUser(apk, 0)
        val relay = relay(BaseSpaceEmptyActivity::class.java, "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY", 14)
        // The relay finishing marks the log-out as done, so the test waits for it.
        waitFor("the log-out") { relay.isFinishing }
        assertFalse(SandBoxCore.get().isInstalled("com.example.sample", 0))
        // Drains every started intent until nextStartedActivity gives null: the profile request
        // comes first and the login screen last.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertEquals(LoginAct::class.java.name, started.last().component!!.className)
        assertEquals(15, started.first().getIntExtra("key_action_custom", 0))
    }

    @Test
    fun hideAllHidesTheProfilesRecordedApps() {
        val app = RuntimeEnvironment.getApplication()
        val admin = ComponentName(app, ProfileOwnerReceiver::class.java)
        val dpm = app.getSystemService(DevicePolicyManager::class.java)
        shadowOf(dpm).setProfileOwner(admin)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.sample"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.sample" }
        })
        // Hide-all works from this saved record; the fields after the package name are left empty.
        ProfileAppManager.saveInstalledPackages(listOf(AppInfo("Sample", null, "com.example.sample", "", false)))
        // Code 6 is the hide-all request, the code the launcher test below counts.
        val relay = relay(ProfileOwnerEmptyActivity::class.java, "com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY", 6)
        assertTrue(relay.isFinishing)
        // the relay shows nothing of its own
        assertTrue(relay.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent)).getBoolean(0, false))
        assertTrue(dpm.isApplicationHidden(admin, "com.example.sample"))
    }

    @Test
    fun theLauncherComingBackAsksTheProfileToHideAllOnce() {
        val app = RuntimeEnvironment.getApplication()
        profileForwards("com.hello.sandbox.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY")
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.launcher"; name = "Home" } }
        )
        // silence is static, so it is set before the service is created.
        WatchingAccessibilityService.silence = false
        val service = Robolectric.setupService(WatchingAccessibilityService::class.java)
        // The active window's root reports the launcher package, matching the events.
        shadowOf(service).setRootInActiveWindow(AccessibilityNodeInfo.obtain().apply { packageName = "com.example.launcher" })

        // Two launcher window changes, each followed by two seconds of main-looper time, so work
        // delayed from the first has run before the second.
        repeat(2) {
            service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = "com.example.launcher" })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }

        // Only code-6 requests count: two launcher returns must make exactly one.
        val hideAll = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.getIntExtra("key_action_custom", 0) == 6 }.toList()
        assertEquals(1, hideAll.size)
    }
}
