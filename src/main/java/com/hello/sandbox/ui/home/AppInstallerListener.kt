package com.hello.sandbox.ui.home

import android.net.Uri

/** A package added to or removed from the device. */
interface AppInstallerListener {
    fun onAppInstallOrUnInstall(action: String?, data: Uri?)
}
