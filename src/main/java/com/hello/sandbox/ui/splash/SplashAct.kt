/*
 * Starts three background jobs, then routes on the lock setting. A stored password sends the user
 * to the lock screen, otherwise to the main screen, with any push message from the launching
 * intent passed on. The splash then finishes so Back does not return to it.
 */
package com.hello.sandbox.ui.splash

import android.os.Bundle
import com.hello.sandbox.ad.AdSwitchHelper
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.home.ConfigViewModel
import com.hello.sandbox.ui.home.HomeAct
import com.hello.sandbox.ui.lock.AppLockActivity
import com.hello.sandbox.user.ActivationHelper
import com.hello.sandbox.user.UserUtils
import top.drararen.blackboxa.app.push.PushMessage

/**
 * The launcher: fetches the server's config and ad switch and reports the activation, then opens
 * the lock screen when a password is set, else the main screen.
 */
open class SplashAct : BaseAct() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // None of these results are read here. The routing below depends only on the password
        // check.
        ConfigViewModel().getConfigData()
        AdSwitchHelper.fetchAdSwitch()
        ActivationHelper.instance.uploadActivationDelay()
        // This is null when the launching intent carries no push message under this key, and both
        // targets take a nullable message.
        val push = intent.getParcelableExtra<PushMessage>("push_handler.push_arg")
        if (UserUtils.hasSetPassword()) {
            AppLockActivity.start(this, false, push)
        } else {
            HomeAct.start(this, pushMessage = push)
        }
        finish()
    }
}
