package com.hello.sandbox.profile.owner

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import com.hello.sandbox.profile.owner.utils.Util

/** The app as the owner of the work profile of pro mode: sets the profile up once it is made. */
class ProfileOwnerReceiver : DeviceAdminReceiver() {
    override fun onProfileProvisioningComplete(context: Context, intent: Intent) {
        Util.enableProfile(context, intent)
    }
}
