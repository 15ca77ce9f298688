/*
 * Base activity for a splash screen that loads a full-screen splash ad through the CSJ mediation
 * SDK and sends every exit path to the subclass's onSplashAdClose(). A subclass either preloads
 * with loadSplashAd() and later calls showSplashAD(), or calls loadSplashAndShowAd() to show the
 * ad as soon as loading succeeds. adState, changed under the activity's lock, and loadAndShowAd
 * cover a show request that arrives before loading ends. The activity is its own load and show
 * listener and reports requests, clicks and exposures to the analytics helper. After a click, the
 * close waits until the user returns to this screen.
 */
package com.hello.sandbox.ad

import android.app.ActivityManager
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.util.ChannelHelper
import com.hello.sandbox.util.Log
import com.hello.sandbox.util.UIUtils

import org.json.JSONObject

abstract class AdSplashAct : AppCompatActivity(), TTAdNative.CSJSplashAdListener,
    CSJSplashAd.SplashAdListener {
    /**
     * Moves to AD_STATE_LOADING in loadSplashAd, and to AD_STATE_LOAD_DONE on load success or
     * failure. showSplashAD reads it when no ad is held.
     */
    var adState: Int = AD_STATE_DEFAULT
    /**
     * When true, onSplashLoadSuccess shows the ad immediately instead of only keeping it.
     */
    private var loadAndShowAd: Boolean = false
    private var mCsjSplashAd: CSJSplashAd? = null

    /**
     * 是否被应用点击手动接管了广告
     */
    private var adClick = false


    /**
     * 开屏广告点击或者跳过后，是否跳转首页
     */
    private var mForceGoMain: Boolean = false


    /**
     * 封装代码位ID和广告的宽高等参数
     */
    private fun getAdSlot(): AdSlot {
        // Requests an image sized to the full screen in pixels, with bid notification enabled on
        // the mediation slot.
        return AdSlot.Builder()
            .setCodeId("102803124")
            .setImageAcceptedSize(
                UIUtils.getScreenWidthInPx(this),
                UIUtils.getScreenHeightInPx(this)
            )
            .setMediationAdSlot(MediationAdSlot.Builder().setBidNotify(true).build())
            .build()
    }

    /**
     * 获取SplashContainer 用于填充广告视图
     */
    abstract fun getSplashViewContainer():ViewGroup

    /**
     * 接收开屏广告回调
     */
    abstract fun onAdCallback()


    /**
     * 用户点击跳过、点击跳转、点击倒计时跳转、加载失败、渲染失败
     */
    abstract fun onSplashAdClose()

    /**
     * Preload only: onSplashLoadSuccess stores the loaded ad and showSplashAD shows it later. The
     * third argument, 3500, is passed as the SDK's load timeout.
     */
    fun loadSplashAd() {
        Log.d(TAG, "preload Splash Ad")
        loadAndShowAd = false
        synchronized(this) {
            adState = AD_STATE_LOADING
        }
        adNativeLoader.loadSplashAd(getAdSlot(), this, 3500)
        trackAdRequest()
    }

    fun loadSplashAndShowAd() {
        // Set before the request so that onSplashLoadSuccess shows the ad as soon as it arrives.
        loadAndShowAd = true
        Log.e(TAG, "loadSplashAndShowAd: $this")
        adNativeLoader.loadSplashAd(getAdSlot(), this, 3500)
        trackAdRequest()
    }

    private fun trackAdRequest() {
        SensorsAnalyticsSdkHelper.getInstance().trackMC(
            "ad_request",
            JSONObject().put("ad_from", "welcome_pv")
        )
    }

    override fun finish() {
        super.finish()
        Log.e(TAG, "finish: ")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset on each creation, so a new instance starts without a pending forced close.
        mForceGoMain = false;

        /**
         * 隐藏应用最近列表此功能是针对开屏Activity
         */
        if (ChannelHelper.isHuaWei()) {
            return
        }

        // Marks the first app task as excluded from recents, and swallows any failure along the
        // way. Huawei channels return before this block.
        try {
            val am = applicationContext
                .getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val list = am.appTasks
            if (!list.isNullOrEmpty()) {
                list[0].setExcludeFromRecents(true)
            }
        } catch (e: Throwable) {
            // ignore
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the mediation resources of a loaded ad; when no ad was loaded, nothing happens.
        mCsjSplashAd?.mediationManager?.destroy()

    }

    override fun onResume() {
        super.onResume()
        if (mForceGoMain) {
            // 广告被点击过，返回时直接关闭开屏
            onSplashAdClose();
        }
    }

    override fun onSplashAdClick(csjSplashAd: CSJSplashAd?) {
        Log.d(TAG, "onSplashAdClick ")
        // onStop reads this flag; a click followed by leaving the screen turns into mForceGoMain.
        adClick = true
        SensorsAnalyticsSdkHelper.getInstance().trackMC(
            "ad_clicks",
            JSONObject().put("ad_from", "welcome_pv")
        )
    }

    override fun onSplashAdClose(csjSplashAd: CSJSplashAd?, closeType: Int) {
        Log.d(TAG, "onSplashAdClose ")
        //closeType:1是开屏广告点击跳过 closeType:2是开屏广告点击倒计时结束 closeType：3开屏广告点击跳转
        when (closeType) {
            1 -> Log.d(TAG, "开屏广告点击跳过")
            2 -> Log.d(TAG, "开屏广告点击倒计时结束")
            3 -> Log.d(TAG, "点击跳转")
        }
        // After a click took the user away, onResume performs the close instead, so this path does
        // not also tell the subclass.
        if (!mForceGoMain) {
            onSplashAdClose()
        }
    }

    override fun onSplashAdShow(csjSplashAd: CSJSplashAd?) {
        Log.d(TAG, "onSplashAdShow " + csjSplashAd?.mediationManager?.showEcpm?.sdkName)
        // System UI is hidden again for ads from sources other than pangle, including when the
        // show info is null.
        if ("pangle" != csjSplashAd?.mediationManager?.showEcpm?.sdkName) {
            ADHelper.hideSystemUI(this)
        }
        ADHelper.saveAdShowTime("102803124", "ad_slot_tag_splash")
        val adInfo = csjSplashAd?.mediationManager?.showEcpm?.let { AdSdkTool.format(it) }
        val helper = SensorsAnalyticsSdkHelper.getInstance()
        val params = JSONObject().put("ad_from", "welcome_pv")
        // ad_info is attached only when the eCPM info exists and formatting produced a non-empty
        // string.
        if (!adInfo.isNullOrEmpty()) {
            Log.d(TAG, adInfo)
            params.put("ad_info", adInfo)
        }
        helper.trackMV("ad_exposure", params)
    }

    override fun onSplashLoadFail(error: CSJAdError?) {
        // The subclass gets onAdCallback before the state change and the close, the same order as
        // the success path.
        onAdCallback()

        Log.d(TAG, "onSplashLoadFail " + error?.code + " ${error?.msg}")
        synchronized(this) {
            adState = AD_STATE_LOAD_DONE
        }
        onSplashAdClose()
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
        // Render failure closes without calling onAdCallback or changing adState.
        Log.d(TAG, "onSplashRenderFail ")
        onSplashAdClose()

    }

    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        Log.d(TAG, "onSplashLoadSuccess")
        onAdCallback()
        synchronized(this) {
            adState = AD_STATE_LOAD_DONE
            mCsjSplashAd = ad
        }
        // This flag is set by loadSplashAndShowAd, or by showSplashAD when it was called while
        // loading was still in progress.
        if (loadAndShowAd) {
            showSplashAD()
        }
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        Log.d(TAG, "onSplashRenderSuccess ")
    }

    override fun onStop() {
        super.onStop()
        // 广告被点击后离开页面，标记返回时强制跳转
        if (adClick) {
            mForceGoMain = true
        }
    }

    open fun showSplashAD() {
        // With no ad held, the default and done states leave nothing to show, so the screen
        // closes. Done without an ad means loading failed or gave null. While loading, the request
        // is remembered and onSplashLoadSuccess fulfils it.
        if (mCsjSplashAd == null) {
            synchronized(this) {
                when (adState) {
                    AD_STATE_DEFAULT, AD_STATE_LOAD_DONE -> onSplashAdClose()
                    AD_STATE_LOADING -> loadAndShowAd = true
                }
            }
            return
        }
        mCsjSplashAd?.setSplashAdListener(this)
        mCsjSplashAd?.showSplashView(getSplashViewContainer())
    }

    /**
     * Each access creates a new TTAdNative bound to this activity.
     */
    private val adNativeLoader: TTAdNative
        get() = TTAdSdk.getAdManager().createAdNative(this)

    companion object {
        const val TAG = "AdSplashHelper"

        // These are the values adState takes.
        const val AD_STATE_DEFAULT = 0
        const val AD_STATE_LOADING = 1
        const val AD_STATE_LOAD_DONE = 2
    }


}
