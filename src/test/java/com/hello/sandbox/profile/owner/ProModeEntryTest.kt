/*
 * Walks the way into pro mode: the guide's skip and create buttons, the switch from the base
 * HomeAct, and the receiver's provisioning callback. Each step is checked as the intent the app
 * starts, and the switch's effect is checked through WorkModeUtil.isProMode. A work profile counts
 * as present when an action resolves to the system's IntentForwarderActivity. Without that resolve
 * info, the code stays on the base side.
 */
package com.hello.sandbox.profile.owner

import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.ui.act.OpenProfileOwnerGuideActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerFakeHomeAct
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.util.WorkModeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.confirmPopup

/** The way into pro mode: the guide, its skip to the decoy home, and back from there. */
@RunWith(RobolectricTestRunner::class)
class ProModeEntryTest {
    @Test
    fun skippingTheGuideOpensTheDecoyHomeWhoseAddTileLeadsBackToTheGuide() {
        val app = RuntimeEnvironment.getApplication()
        val guide = Robolectric.buildActivity(OpenProfileOwnerGuideActivity::class.java).setup().get()
        // The skip starts the decoy home, and that same intent then builds it, so its extras reach
        // the home screen.
        guide.findViewById<View>(R.id.tv_jump_next).performClick()
        val fakeHome = shadowOf(app).nextStartedActivity
        assertEquals(ProfileOwnerFakeHomeAct::class.java.name, fakeHome.component!!.className)

        val home = Robolectric.buildActivity(ProfileOwnerFakeHomeAct::class.java, fakeHome).setup().get()
        home.findViewById<View>(R.id.il_fake_home_item).performClick()
        // no work profile can be made here, so the guide opens again
        assertEquals(OpenProfileOwnerGuideActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun creatingTheProfileAsksTheSystemToProvisionItWithThisAppAsOwner() {
        val app = RuntimeEnvironment.getApplication()
        val guide = Robolectric.buildActivity(OpenProfileOwnerGuideActivity::class.java).setup().get()
        // The create button shows a popup first; nothing starts until confirmPopup accepts it.
        guide.findViewById<View>(R.id.btn_create_profile_owner).performClick()
        // the device does not report provisioning as allowed here; the popup's OK tries anyway
        confirmPopup(guide)

        val request = shadowOf(app).nextStartedActivity
        assertEquals(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE, request.action)
        // The request must name ProfileOwnerReceiver as admin, the component the other tests
        // register as owner.
        assertEquals(ComponentName(app, ProfileOwnerReceiver::class.java),
            request.getParcelableExtra<ComponentName>(DevicePolicyManager.EXTRA_PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME))
    }

    @Test
    fun switchingToProModeOpensTheProfilesMainScreenOrFallsBackToBasicMode() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeAct::class.java).setup().get()
        // HomeAct starts activities of its own while it is built; clearing leaves only what
        // start() starts.
        shadowOf(app).clearNextStartedActivities()

        // No START_DPC resolves yet, so there is no profile to forward to. start falls back to
        // HomeAct and pro mode stays off.
        OpenProfileOwnerGuideActivity.start(home, fromSplash = true)
        assertEquals(HomeAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(WorkModeUtil.isProMode(app))

        // with a work profile the system forwards the request to its main screen
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent("com.hello.sandbox.profile.owner.START_DPC"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "IntentForwarderActivity" } }
        )
        OpenProfileOwnerGuideActivity.start(home, fromSplash = true)
        // Now START_DPC resolves: the request goes there with client_switch_pro_mode set, and pro
        // mode is on.
        val switch = shadowOf(app).nextStartedActivity
        assertEquals("com.hello.sandbox.profile.owner.START_DPC", switch.action)
        assertTrue(switch.getBooleanExtra("client_switch_pro_mode", false))
        assertTrue(WorkModeUtil.isProMode(app))
    }

    @Test
    fun theMadeProfileHasTheBasicSpaceSwitchToIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(DevicePolicyManager::class.java)).setProfileOwner(ComponentName(app, ProfileOwnerReceiver::class.java))
        // Both hops of the switch resolve: the base relay action first, then START_DPC.
        for (action in listOf("START_BASE_SPACE_EMPTY_ACTIVITY", "START_DPC")) shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent("com.hello.sandbox.profile.owner.$action"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "IntentForwarderActivity" } }
        )
        // The guide is open when provisioning completes, so the test can check that it gets
        // finished.
        val guide = Robolectric.buildActivity(OpenProfileOwnerGuideActivity::class.java).setup().get()
        // Called directly, as the system does when provisioning ends; the receiver asks the base
        // side to switch with code 2.
        ProfileOwnerReceiver().onProfileProvisioningComplete(app, Intent(DeviceAdminReceiver.ACTION_PROFILE_PROVISIONING_COMPLETE))
        val switch = shadowOf(app).nextStartedActivity
        assertEquals(2, switch.getIntExtra("key_action_custom", 0))

        // Building the base relay from that intent plays the base side receiving it: pro mode
        // turns on and START_DPC is started.
        Robolectric.buildActivity(BaseSpaceEmptyActivity::class.java, switch).setup()
        assertTrue(WorkModeUtil.isProMode(app))
        assertEquals("com.hello.sandbox.profile.owner.START_DPC", shadowOf(app).nextStartedActivity.action)
        // the guide that asked for the profile is closed under it
        assertTrue(guide.isFinishing)
    }
}
