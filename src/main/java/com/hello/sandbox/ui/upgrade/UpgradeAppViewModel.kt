/*
 * Builds a signed request from the app id, the running version code and the current time in
 * seconds, and posts it. The reply's data reaches upgradeModel only when the status code is 200,
 * so observers see nothing on any failure.
 */
package com.hello.sandbox.ui.upgrade

import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.Constant
import com.hello.sandbox.common.util.PackageUtil
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.Network
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.view.base.BaseViewModel

/** Asks the server for the newest version of the app. */
class UpgradeAppViewModel : BaseViewModel() {
    /** The newest version the server knows; not posted when the request fails. */
    val upgradeModel = MutableLiveData<UpgradeInfo?>()

    fun checkAppUpgradeInfo() {
        launchOnUI {
            // The version code is narrowed with toInt to the Int the request carries.
            val versionCode = PackageUtil.getVersionCode(App.appContext).toInt()
            // Seconds; the same value is signed and sent.
            val timestamp = System.currentTimeMillis() / 1000
            // The signature covers the id, secret, version code and seconds joined as text. For
            // example, version 12 at second 1000 appends "12" and then "1000" before hashing.
            val request = UpgradeAppRequestInfo(
                Constant.APP_ID, versionCode, timestamp,
                EncryptUtil.getSHA256(Constant.APP_ID + Constant.APP_SECRET + versionCode + timestamp)
            )
            // A network or parse failure becomes null, so a failed check stays silent.
            val result = runCatching {
                GsonUtils.fromJson(HttpUtil.post(Network.okHttpClient, Constant.UPGRADE_URL, request, null), UpgradeResult::class.java)
            }.getOrNull()
            // A missing reply or a non-200 code leaves upgradeModel as it was.
            if (result != null && result.meta.code == 200) {
                upgradeModel.postValue(result.data)
            }
        }
    }
}
