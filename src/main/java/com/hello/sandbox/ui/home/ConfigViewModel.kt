/*
 * Fetches remote configuration, stores parts of it, and then publishes it through configModel.
 * getConfigData calls the companion's getData, which posts a signed RequestInfo. convertResult
 * then parses the reply and hands the ConfigInfo to the callback. An empty body, a parse error or
 * a failed request never reaches the callback, so nothing is saved or posted in those cases.
 */
package com.hello.sandbox.ui.home

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.Constant
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.network.HttpUtil
import com.hello.sandbox.network.gson.GsonUtils
import com.hello.sandbox.suggest.SuggestAppsRepository
import com.hello.sandbox.ui.GameCenterAct
import com.hello.sandbox.ui.upgrade.RequestInfo
import com.hello.sandbox.util.EncryptUtil
import com.hello.sandbox.util.Network
import com.hello.sandbox.util.SharedPrefUtils
import top.drararen.blackboxa.app.App
import top.drararen.blackboxa.view.base.BaseViewModel

class ConfigViewModel : BaseViewModel() {
    val configModel = MutableLiveData<ConfigInfo>()
    fun getConfigData() {
        launchOnUI {
            getData { response ->
                response?.let {
                    // Settings are saved before the value is posted to configModel, and a null
                    // response skips both steps.
                    ADHelper.saveAdEnableConfigs(it)
                    SuggestAppsRepository.saveSuggestedList(response)
                    GameCenterAct.savaGameCenterConfig(response.gameCenterConfig)
                    SharedPrefUtils.saveStableData(App.getContext(), "vivo_can_show_dual_app",response.vivoCanShowDualApp)
                    SharedPrefUtils.saveStableData(App.getContext(), "use_feed_ad",response.useFeedAd)
                    configModel.postValue(response)
                }

            }
        }
    }

    companion object {
        private fun generateSign(timeStamp: Long): String {
            // Seed order is app id, secret, "android", the timestamp in seconds, then the version
            // string. The os and version literals match those in the request body, so changing
            // only one side changes the hash.
            return EncryptUtil.getSHA256("${Constant.APP_ID}${Constant.APP_SECRET}android${timeStamp}cn_mihe_1")
        }

        private fun convertResult(sourceResult: String, block: (ConfigInfo?) -> Unit) {
            if (TextUtils.isEmpty(sourceResult)) {
                return
            }
            try {
                // A null parse result skips the callback. A non-null result with null data still
                // calls it, passing null.
                val gResult = GsonUtils.fromJson(sourceResult, ConfigInfoResult::class.java)
                gResult?.let { ret -> block(ret.data) }
            } catch (e: Exception) {
            }
        }

        fun getData(block: (ConfigInfo?) -> Unit) {
            // Seconds since the epoch, shared by the request body and the signature.
            val timeStamp = System.currentTimeMillis() / 1000

            HttpUtil.postWithCallback(
                client = Network.okHttpClient,
                url = Constant.CONFIG_URL,
                body = RequestInfo(
                    appId = Constant.APP_ID,
                    version = "cn_mihe_1",
                    timestamp = timeStamp,
                    os = "android",
                    sign = generateSign(timeStamp)
                ),
                null,
                onSucceed = {
                    convertResult(it, block)
                },
                onFail = {
                })
        }
    }

}
