package com.hello.sandbox.ui.home

import androidx.lifecycle.LiveData
import apps.AppInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.hello.sandbox.suggest.SuggestAppsRepository

/** The suggested apps of a home screen, from the repository. */
class SuggestAppViewModel(private val repository: SuggestAppsRepository) : ViewModel() {
    private val suggested = MutableLiveData<List<SuggestAppInfo>>()

    val suggestLiveData: LiveData<MutableList<SuggestAppInfo>> =
        Transformations.map(suggested) { it.toMutableList() }

    /** Reads the saved server list and the default list again. */
    fun previewSuggestAndDefaultAppList(isMiHeQiaoProfileOwner: Boolean) =
        repository.previewSuggestAndDefaultAppList(isMiHeQiaoProfileOwner)

    fun getHomeSuggestedAppList() = repository.getHomeSuggestedAppList(suggested)

    fun getSearchSuggestedAppList() = repository.getSearchSuggestedAppList(suggested)

    fun getProfileOwnerHomeSuggestedAppList(installed: List<AppInfo>) =
        repository.getProfileOwnerHomeSuggestedAppList(suggested, installed.map { it.packageName })
}
