/*
 * Runs when the work profile finishes provisioning. It enables the profile first, then starts
 * BaseSpaceEmptyActivity through Util.startActivity, with custom action 2 in the extras.
 */
package com.hello.sandbox.profile.owner

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import com.hello.sandbox.profile.owner.ui.act.BaseSpaceEmptyActivity
import com.hello.sandbox.profile.owner.utils.Util

/**
 * The app as the owner of the work profile of pro mode: sets the profile up once it is made, then
 * has the basic space switch to it (action 2).
 */
class ProfileOwnerReceiver : DeviceAdminReceiver() {
    override fun onProfileProvisioningComplete(context: Context, intent: Intent) {
        // Enabling comes first, so the activity started next runs with the profile already on.
        Util.enableProfile(context, intent)
        Util.startActivity(context, "com.hello.sandbox.profile.owner.START_BASE_SPACE_EMPTY_ACTIVITY", BaseSpaceEmptyActivity::class.java) {
            it.putExtra("key_action_custom", 2)
        }
    }
}
