/*
 * Builds a list of launcher-visible apps with their hidden state and posts it to apps from
 * launchOnUI.
 */
package com.hello.sandbox.profile.owner.ui.view

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.profile.owner.utils.Util
import top.drararen.blackboxa.view.base.BaseViewModel

class SystemAppListViewModel : BaseViewModel() {

    /**
     * Each pair holds an app's ApplicationInfo and whether Util reports that package as hidden.
     */
    val apps = MutableLiveData<List<Pair<ApplicationInfo, Boolean>>>()

    fun getAllLauncherIntentResolversSorted(context: Context) {
        launchOnUI {
            val allLauncherIntentResolversSorted =
                Util.getAllLauncherIntentResolversSorted(context)
            // The result keeps the resolver order that Util returns.
            val map = allLauncherIntentResolversSorted.map {
                val applicationInfo = it.activityInfo.applicationInfo
                val packageName = it.activityInfo.packageName
                // This makes one hidden-state lookup per resolver entry.
                val hiddenApplication = Util.isHiddenApplication(context, packageName)
                Pair(applicationInfo, hiddenApplication)
            }
            apps.postValue(map.toList())
        }
    }

}
