/*
 * Reads a package's stored crash count through launchOnUI and publishes it on crashCountData.
 */
package com.hello.sandbox.ui.home

import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.util.AppCrashCountRecord
import top.drararen.blackboxa.view.base.BaseViewModel

class AppCrashCountRecordModel : BaseViewModel() {
    val crashCountData = MutableLiveData<Pair<String, Int>>()

    fun getCrashCountByPackageName(packageName: String) {
        launchOnUI {
            val crashCount = AppCrashCountRecord.readCrashCount(packageName)
            // The package name travels with the count so observers can tell which request this
            // result answers.
            crashCountData.postValue(Pair(packageName, crashCount))
        }
    }
}
