/*
 * Loads a mediated rewarded video ad and shows it, reporting results to observers through two
 * LiveData fields. loadRewardVideoAd starts the load asynchronously and publishes the ad, or null
 * on failure, to rewardVideoAd. The caller then passes that ad to showRewardVideoAd, which
 * attaches an interaction listener, shows the ad and posts true to reward when the SDK reports a
 * reward. Both methods send analytics events tagged with adFrom, which is fixed for each instance.
 */
package com.hello.sandbox.ad

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.util.Log
import org.json.JSONObject
import top.drararen.blackboxa.view.base.BaseViewModel

class RewardAdViewModel private constructor(val adFrom: String) : BaseViewModel() {

    companion object {
        const val TAG = "RewardAd"

        /**
         * ViewModelProvider keeps one RewardAdViewModel per owner, so the factory only runs on the
         * first call. A later call on the same owner with another adFrom returns the existing
         * instance with its original adFrom.
         */
        fun newViewModel(owner: ViewModelStoreOwner, adFrom: String): RewardAdViewModel {
            return ViewModelProvider(owner, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return RewardAdViewModel(adFrom) as T
                }
            })[RewardAdViewModel::class.java]
        }
    }

    /**
     * Holds the last loaded ad, or null after a load error. One load can post it twice: once on
     * load and again when the video is cached.
     */
    val rewardVideoAd = MutableLiveData<TTRewardVideoAd>()

    /**
     * Both reward callbacks post true, so observers may receive it twice for one playback.
     */
    val reward = MutableLiveData<Boolean>()

    fun loadRewardVideoAd(context: Context, codeId: String) {
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setBidNotify(true)
                    .build()
            )
            // vertical orientation
            .setOrientation(1)
            .build()
        // Callbacks arrive after this method returns and use postValue. Values therefore reach
        // main-thread observers later, and two quick posts may reach them only as the last one.
        TTAdSdk.getAdManager().createAdNative(context)
            .loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String) {
                    Log.d(TAG, "onError")
                    // Posting null still notifies observers, so they can react to a failed load.
                    rewardVideoAd.postValue(null)
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    Log.d(TAG, "onRewardVideoAdLoad")
                    rewardVideoAd.postValue(ad)
                    ad?.mediationManager?.showEcpm?.let {
                        AdSdkTool.logECPMInfo("showEcpm", it)
                    }
                    ad?.mediationManager?.bestEcpm?.let {
                        AdSdkTool.logECPMInfo("bestEcpm", it)
                    }
                }

                override fun onRewardVideoCached() {
                    Log.d(TAG, "onRewardVideoCached")
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                    Log.d(TAG, "onRewardVideoCached ad")
                    // Republishes the ad once the SDK reports it cached, so observers see the same
                    // ad a second time.
                    rewardVideoAd.postValue(ad)
                    ad?.mediationManager?.showEcpm?.let {
                        AdSdkTool.logECPMInfo("showEcpm ad", it)
                    }
                    ad?.mediationManager?.bestEcpm?.let {
                        AdSdkTool.logECPMInfo("bestEcpm ad", it)
                    }
                }
            })
        // The request event is sent as soon as the load starts rather than on success, so each
        // call counts as one request.
        SensorsAnalyticsSdkHelper.instance.trackMC(
            "ad_request", JSONObject()
                .put("ad_from", adFrom)
        )
    }

    /**
     * The rewardVideoAd parameter shadows the LiveData field of the same name. adSlot and
     * adSlotTag are only handed to ADHelper when the ad shows.
     */
    fun showRewardVideoAd(
        rewardVideoAd: TTRewardVideoAd,
        act: Activity,
        adSlot: String,
        adSlotTag: String
    ) {
        // The listener is set before showRewardVideoAd is called, so the show, click and reward
        // callbacks of this playback are received.
        rewardVideoAd.setRewardAdInteractionListener(object :
            TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                Log.d(TAG, "onAdShow")
                ADHelper.saveAdShowTime(adSlot, adSlotTag)
                SensorsAnalyticsSdkHelper.instance.trackMV(
                    "ad_exposure", JSONObject()
                        .put("ad_from", adFrom)
                        .apply {
                            rewardVideoAd.mediationManager?.showEcpm?.let {
                                val ad_info = AdSdkTool.format(it)
                                // ad_info is added to the exposure event only when the formatted
                                // ECPM is non-empty.
                                if (!ad_info.isNullOrEmpty()) {
                                    Log.d(TAG, ad_info)
                                    put("ad_info", ad_info)
                                }
                            }
                        }
                )
            }

            override fun onAdVideoBarClick() {
                Log.d(TAG, "onAdVideoBarClick")
                SensorsAnalyticsSdkHelper.instance.trackMC(
                    "ad_clicks", JSONObject()
                        .put("ad_from", adFrom)
                )
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {
                Log.d(TAG, "onRewardVerify")
                reward.postValue(true)
            }

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                Log.d(TAG, "onRewardArrived")
                reward.postValue(true)
            }

            override fun onAdClose() {
                Log.d(TAG, "onAdClose")
            }

            override fun onVideoComplete() {
                Log.d(TAG, "onVideoComplete")
            }

            override fun onVideoError() {
                Log.d(TAG, "onVideoError")
            }

            override fun onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo")
            }
        })
        //在获取到广告后展示
        rewardVideoAd.showRewardVideoAd(act)
    }
}
