/*
 * Forwards package-added and package-removed broadcasts, with their package data URI, to the
 * listener; other actions and a null intent are ignored.
 */
package com.hello.sandbox.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

class AppInstallerReceiver(var listener: AppInstallerListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        val data: Uri? = intent?.data
        if (action == Intent.ACTION_PACKAGE_REMOVED ||
            action == Intent.ACTION_PACKAGE_ADDED
        ) {
            listener.onAppInstallOrUnInstall(action, data)
        }
    }
}
