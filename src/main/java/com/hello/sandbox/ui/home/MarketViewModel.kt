/*
 * Chooses the intent that opens an app's store page and publishes it through marketIntent for
 * observers to start. When RomUtil.isXiaomi() is true, it shows loading and prefers a deep link
 * from MarketRepository. If that link is empty, it falls back to MarketHelper's intent.
 */
package com.hello.sandbox.ui.home

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.util.MarketHelper
import com.hello.sandbox.utils.RomUtil
import top.drararen.blackboxa.view.base.BaseViewModel

class MarketViewModel : BaseViewModel() {
    val marketIntent = MutableLiveData<Intent>()

    fun goToAppMarket(
        act: BaseAct,
        packageName: String,
        callFromProfileOwner: Boolean = false
    ) {
        if (RomUtil.isXiaomi()) {
            act.showLoading()
        }
        launchOnUI {
            val goToAppMargetIntent = MarketHelper.getGoToAppMargetIntent(act, packageName, callFromProfileOwner)
            // The MarketHelper intent is built on every path, even when a deep link then replaces
            // it.
            val intent = if (RomUtil.isXiaomi()) {
                val deepLink = MarketRepository.getXiaoMiDeeplink(act, packageName)
                if (!TextUtils.isEmpty(deepLink)) {
                    // The deep link is opened as a bare ACTION_VIEW with no target package, so any
                    // handler of that URI can resolve it.
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(deepLink)
                    }
                } else {
                    goToAppMargetIntent
                }
            } else {
                goToAppMargetIntent
            }
            // postValue hands the value to the main thread, so if several calls land before it is
            // delivered, observers see only the latest intent.
            marketIntent.postValue(intent)
        }
    }
}
