/*
 * Loads app lists from ProfileRepository inside launchOnUI and publishes them through LiveData.
 * Profile-space lists are filtered against a set of package names that getFilterApps fetches from
 * the repository, which is why each loader calls it before filtering.
 */
package com.hello.sandbox.profile.owner.ui.view

import android.content.Context
import androidx.lifecycle.MutableLiveData
import apps.AppInfo
import com.hello.sandbox.profile.owner.ui.data.ProfileRepository
import top.drararen.blackboxa.bean.InstalledAppBean
import top.drararen.blackboxa.view.base.BaseViewModel

class ProfileViewModel(private val repository: ProfileRepository) : BaseViewModel() {

    val profileSpaceAppData = MutableLiveData<List<AppInfo>>()

    private val phoneInstallAppsData = MutableLiveData<List<InstalledAppBean>>()

    /**
     * Package names to exclude from profile-space results; a linked set drops duplicate names, and
     * an empty set means the filter has not been loaded yet.
     */
    private val filterApps = linkedSetOf<String>()

    private fun getFilterApps(context: Context) {
        // The cache is reused once it holds a name; if the repository returns nothing, it is
        // queried again on every load.
        if (filterApps.isNotEmpty()) {
            return
        }
        val filters = repository.getFilterApps(context)
        filters.forEach {
            filterApps.add(it.packageName)
        }
    }

    fun getPhoneInstallApps(context: Context) {
        launchOnUI {
            val installedAppList = repository.getPhoneInstallApps(context)
            phoneInstallAppsData.postValue(installedAppList)
        }
    }

    fun getProfileSpaceApps(context: Context) {
        launchOnUI {
            val profileSpaceApps = repository.getProfileSpaceApps(context, true)
            getFilterApps(context)
            val filterApps = profileSpaceApps.filter {
                // The qualified name is needed because the local val filterApps shadows this
                // field.
                !this@ProfileViewModel.filterApps.contains(it.packageName)
            }
            profileSpaceAppData.postValue(filterApps)
        }
    }

    fun getProfileSpaceAppsForLocal(context: Context, fakeData: Boolean = false) {
        launchOnUI {
            val profileSpaceApps = repository.getProfileSpaceAppsForLocal(context)
            getFilterApps(context)
            // If the local list is empty and fakeData is false, nothing is posted, so observers
            // keep their previous value; with fakeData true, an empty list is posted.
            if (profileSpaceApps.isNotEmpty() || fakeData) {
                val filterApps = profileSpaceApps.filter {
                    !this@ProfileViewModel.filterApps.contains(it.packageName)
                }
                profileSpaceAppData.postValue(filterApps)
            }
        }
    }

}
