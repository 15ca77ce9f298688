package com.hello.sandbox.profile.owner

import android.view.View
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ui.act.OpenProfileOwnerGuideActivity
import com.hello.sandbox.profile.owner.ui.act.ProfileOwnerFakeHomeAct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The way into pro mode: the guide, its skip to the decoy home, and back from there. */
@RunWith(RobolectricTestRunner::class)
class ProModeEntryTest {
    @Test
    fun skippingTheGuideOpensTheDecoyHomeWhoseAddTileLeadsBackToTheGuide() {
        val app = RuntimeEnvironment.getApplication()
        val guide = Robolectric.buildActivity(OpenProfileOwnerGuideActivity::class.java).setup().get()
        guide.findViewById<View>(R.id.tv_jump_next).performClick()
        val fakeHome = shadowOf(app).nextStartedActivity
        assertEquals(ProfileOwnerFakeHomeAct::class.java.name, fakeHome.component!!.className)

        val home = Robolectric.buildActivity(ProfileOwnerFakeHomeAct::class.java, fakeHome).setup().get()
        home.findViewById<View>(R.id.il_fake_home_item).performClick()
        // no work profile can be made here, so the guide opens again
        assertEquals(OpenProfileOwnerGuideActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
