/*
 * Keeps a small cache of rendered feed ads that callers take one at a time. getFeedAd hands out
 * the oldest ad and starts loadFeedAd while cached plus pending ads are under 3. loadFeedAd loads
 * through TTAdSdk, renders each ad and caches only the ones that render. loadingAdCount counts
 * pending loads, and the synchronized methods guard it together with the cache list. Each cached
 * ad posts true to tTFeedAdLoadDoneObserver, and onCleared destroys whatever is still cached.
 */
package com.hello.sandbox.ad

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.util.Log
import com.hello.sandbox.util.UIUtils
import com.qq.e.ads.cfg.VideoOption
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import top.drararen.blackboxa.view.base.BaseViewModel

/**
 *  广告 ViewModel
 */
open class FeedAdViewModel : BaseViewModel() {
    /**
     * Loads requested but not yet settled. getFeedAd adds 1 per load, and cacheFeedAd and
     * loadFailed take it back without going below 0.
     */
    private var loadingAdCount = 0

    /** A requested ad that did not come: it is no longer pending, so a later call asks again. */
    @Synchronized
    private fun loadFailed() {
        if (loadingAdCount > 0) {
            loadingAdCount--
        }
    }
    private val ttFeedAds = mutableListOf<TTFeedAd>()
    /**
     * In this class it only ever receives true, once per cached ad, so observers can call
     * getFeedAd again.
     */
    val tTFeedAdLoadDoneObserver = MutableLiveData<Boolean>()

    @Synchronized
    private fun cacheFeedAd(ttFeedAd: TTFeedAd) {
        if (loadingAdCount > 0){
            loadingAdCount --
        }
        ttFeedAds.add(ttFeedAd)
        // postValue works from any thread.
        tTFeedAdLoadDoneObserver.postValue(true)
    }


    /**
     * Ads already handed out by getFeedAd are no longer in the list and are not touched here.
     */
    private fun destroyAdView(){
        ttFeedAds.forEach {
            it.destroy()
        }
    }

    /**
     * Returns the oldest cached ad, or null when empty, then tops up. When cached plus pending is
     * under 3, it adds 1 to pending (a load asks for one ad) and starts a load. Example: 1 cached,
     * 0 pending returns that ad, 0 < 3, so pending becomes 1.
     */
    @Synchronized
    fun getFeedAd(context: Context):TTFeedAd?{
        val ttFeedAd = if (ttFeedAds.isEmpty()) null else ttFeedAds.removeAt(0)
        if (ttFeedAds.size+ loadingAdCount<3){
            loadingAdCount += 1
            loadFeedAd(context)
        }
        return ttFeedAd
    }

    override fun onCleared() {
        destroyAdView()
        super.onCleared()
    }

    /**
     * Ads are rendered one after another; an ad that fails to render is destroyed and only
     * rendered ads are cached.
     */
    private fun loadFeedAd(context: Context) {
        launchOnUI {
            val ads  = loadAd(context)
            // A null or empty result releases the pending slot this load took.
            if (ads.isNullOrEmpty()){
                loadFailed()
                return@launchOnUI
            }
            // The request asks for one ad, but every ad returned still decrements pending once;
            // the guard at 0 keeps extra ads from pushing it negative.
            for (ttFeedAd in  ads){
                val renderedAd = renderAdView(ttFeedAd,context)
                if (renderedAd == null) {
                    ttFeedAd.destroy()
                    loadFailed()
                    continue
                }
                cacheFeedAd(renderedAd)
            }
        }
    }

    private suspend fun loadAd(
        context: Context,
    ): List<TTFeedAd>?{
        // Wraps the SDK callback as a suspend call: onError resumes with null and onFeedAdLoad
        // with the list, which may itself be null. The accepted width is screen width minus
        // dp2px(16). For example, a 1080 px screen with dp2px giving 48 accepts 1032 px, with
        // height 0.
        return suspendCoroutine { coroutine ->
            val adSlot = AdSlot.Builder()
                .setCodeId("102802074")
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option",
                            VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                                .build())
                        .setBidNotify(true)
                        .build())
                .setExpressViewAcceptedSize(
                    UIUtils.getScreenWidthInPx(context)
                        .toFloat() - UIUtils.dp2px(context, 16f), 0f
                )
                .setAdCount(1)
                .build()
            val fullVideoAdListener: TTAdNative.FeedAdListener =
                object : TTAdNative.FeedAdListener {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        Log.d(TAG, "onError $errorMsg")
                        coroutine.resume(null)
                    }
                    override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                        Log.d(TAG, "onFeedAdLoad ${ads?.size}")
                        coroutine.resume(ads)
                    }
                }
            TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, fullVideoAdListener)
            // The request event is sent right after the load starts, before its result arrives.
            SensorsAnalyticsSdkHelper.getInstance().trackMC("ad_request",
                JSONObject().put("ad_from","search_list_popup"))
        }
    }

    /**
     * Suspends until the render listener reports: success resumes with the same ad and failure
     * with null. Clicks and shows arrive later through the same listener and only log and track.
     */
    private suspend fun renderAdView(ttFeedAd:TTFeedAd?,context:Context): TTFeedAd? {
        return suspendCoroutine { coroutine ->
            ttFeedAd?.setExpressRenderListener(
                object : MediationExpressRenderListener {
                    override fun onAdClick() {
                        Log.d(TAG, "onAdClick")
                        SensorsAnalyticsSdkHelper.getInstance().trackMC("ad_clicks",
                            JSONObject().put("ad_from","search_list_popup"))
                    }

                    override fun onAdShow() {
                        Log.d(TAG, "onAdShow")
                        // Records the show time for this slot and tag, then sends the exposure
                        // event, adding the formatted showEcpm as ad_info when there is one.
                        ADHelper.saveAdShowTime(
                            "102802074",
                            "ad_slot_tag_feed"
                        )
                        val property = JSONObject()
                            .put("ad_from", "search_list_popup")
                        val adInfo = ttFeedAd.mediationManager?.showEcpm?.let {
                            AdSdkTool.format(it)
                        }
                        if (!adInfo.isNullOrEmpty()) {
                            Log.d(TAG, adInfo)
                            property.put("ad_info", adInfo)
                        }
                        SensorsAnalyticsSdkHelper.getInstance().trackMV("ad_exposure",property)
                    }

                    override fun onRenderFail(view: View?, msg: String?, code: Int) {
                        Log.d(TAG, "onRenderFail")
                        coroutine.resume(null)
                    }

                    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                        coroutine.resume(ttFeedAd)
                    }
                })
            ttFeedAd?.render()
        }
    }

    companion object{
        private const val TAG = "FeedAd"
    }
}
