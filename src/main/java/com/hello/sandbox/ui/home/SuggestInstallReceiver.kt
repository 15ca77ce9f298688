package com.hello.sandbox.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.hello.sandbox.profile.owner.EventMessage
import org.greenrobot.eventbus.EventBus

/**
 * A package installed on the device: tells the home screen, which adds a suggested app to the
 * space once the user has installed it from the market.
 */
class SuggestInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != Intent.ACTION_PACKAGE_ADDED) return
        val packageName = intent.data?.schemeSpecificPart ?: return
        EventBus.getDefault().post(EventMessage(HomeFrag.SUGGEST_INSTALL_APP_INSTALL_SUCCESS_EVENT, packageName))
    }
}
