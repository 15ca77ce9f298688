package com.hello.sandbox.ui.home

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Watches the device's package installs and removals while the home screen is up. */
class AppInstallViewModel : ViewModel(), AppInstallerListener {
    /** The action and package of the last install or removal. */
    val appinstallOrUninstallData = MutableLiveData<Pair<String?, Uri?>>()
    private var context: Context? = null
    private val receiver = AppInstallerReceiver(this)

    fun registerReceiver(context: Context) {
        if (this.context != null) return
        this.context = context.applicationContext
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addDataScheme("package")
        }
        this.context!!.registerReceiver(receiver, filter)
    }

    fun unregister() {
        context?.unregisterReceiver(receiver)
        context = null
    }

    override fun onAppInstallOrUnInstall(action: String?, data: Uri?) {
        appinstallOrUninstallData.postValue(Pair(action, data))
    }

    override fun onCleared() = unregister()
}
