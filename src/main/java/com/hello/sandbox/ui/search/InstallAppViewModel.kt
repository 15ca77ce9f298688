/*
 * Stores the installed-app list as Gson JSON in shared preferences and reads it back into
 * appsLiveData. saveInstalledList overwrites the stored string right away. getInstalledList loads
 * it inside launchOnUI and posts the result, so observers see the list only after that call.
 */
package com.hello.sandbox.ui.search

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.util.SharedPrefUtils

import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.bean.InstalledAppBean
import top.drararen.blackboxa.view.base.BaseViewModel

class InstallAppViewModel : BaseViewModel() {
    val appsLiveData = MutableLiveData<List<InstalledAppBean>?>()
    fun saveInstalledList(list: List<InstalledAppBean>) {
        val json = Gson().toJson(list)
        SharedPrefUtils.saveData(App.get(), KEY_SP_INSTALL_APPLIST, json)

    }

    fun getInstalledList() {
        this.launchOnUI {
            // 读取数据
            val json = SharedPrefUtils.getStringData(App.get(), KEY_SP_INSTALL_APPLIST)

            // A null or empty string posts null, while a saved empty list is stored as "[]" and
            // comes back as an empty list, so null means nothing was saved.
            if (!TextUtils.isEmpty(json)) {
                val list = GsonUtils.getDataList<InstalledAppBean>(json, object : TypeToken<List<InstalledAppBean>>() {}.type)
                appsLiveData.postValue(list)
            } else {
                appsLiveData.postValue(null)
            }

        }
    }

    companion object {

        const val KEY_SP_INSTALL_APPLIST = "install_applist"

    }
}
