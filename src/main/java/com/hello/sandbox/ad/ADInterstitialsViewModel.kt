/*
 * Loads a full-screen video ad through the ad SDK, shows it once its video is cached, and reports
 * request, exposure and click events to the analytics helper. Observers learn the outcome through
 * LiveData: adLoaded is set when a cached ad is about to show or the load fails, and
 * adShowComplete is set when the ad closes or the request fails. adShowComplete carries the ad, so
 * destroy can release it before the next load. The same model also derives a translucent
 * background colour from a drawable's palette and starts a sandboxed app process, each reporting
 * through its own LiveData.
 */
package com.hello.sandbox.ad

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.palette.graphics.Palette
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.hello.sandbox.SandBoxCore
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.util.Log
import kotlin.math.roundToInt
import org.json.JSONObject
import top.drararen.blackboxa.view.base.BaseViewModel

/**
 * Only newViewModel can build it, so adFrom is fixed per instance and tagged onto every tracked
 * event.
 */
class ADInterstitialsViewModel private constructor(val adFrom: String) : BaseViewModel() {
    companion object {
        private const val TAG = "FullScreenVideoAd"

        /**
         * ViewModelProvider returns the instance already stored in the owner if there is one, so
         * the factory runs only on the first call and a later call with a different adFrom gets
         * the earlier model with its original adFrom.
         */
        fun newViewModel(owner: ViewModelStoreOwner, adFrom: String): ADInterstitialsViewModel {
            return ViewModelProvider(owner, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ADInterstitialsViewModel(adFrom) as T
                }
            }).get(ADInterstitialsViewModel::class.java)
        }
    }
    /**
     * Colour produced by generateViewColor, with the swatch's alpha scaled to 60 percent.
     */
    val bgColor = MutableLiveData<Int>()
    val appProcess = MutableLiveData<Boolean>()
    /**
     * Holds true with the ad when it closes, or true with null when loading fails; destroy reads
     * the ad from here.
     */
    val adShowComplete = MutableLiveData<Pair<Boolean,TTFullScreenVideoAd?>>()
    val adLoaded = MutableLiveData<Boolean>()

    /**
     * Draws the drawable at its intrinsic size, so it must report a positive width and height
     * because Bitmap.createBitmap rejects sizes of zero or less. Non-opaque drawables get
     * ARGB_8888 to keep transparency, and opaque ones get the smaller RGB_565.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    private fun showAd(activity: Activity, ttFullScreenVideoAd: TTFullScreenVideoAd?, adSlotId: String, adSlotTag: String) {
        // A null ad returns without posting anything, so observers see neither adLoaded nor a
        // completion from this path.
        if (ttFullScreenVideoAd == null) {
            return
        }
        adLoaded.postValue(true)
        //设置广告互动监听回调
        var ecpmInfo: String? = null
        // The eCPM info is read once before showing and captured by the listener, so the exposure
        // event carries the value known at show time. It stays null if the mediation manager or
        // its showEcpm is absent.
        ttFullScreenVideoAd.mediationManager?.let {infoManager->
            infoManager.showEcpm?.let {info->
                ecpmInfo = AdSdkTool.format(info)
            }
        }
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                ADHelper.saveAdShowTime(adSlotId, adSlotTag)
                SensorsAnalyticsSdkHelper.getInstance().trackMV("ad_exposure", JSONObject().put("ad_from", adFrom).apply {
                    // ad_info is added only when the formatted info is non-empty; otherwise the
                    // event has just ad_from.
                    if (ecpmInfo.isNullOrEmpty()) return@apply
                    Log.d(TAG, ecpmInfo!!)
                    put("ad_info", ecpmInfo)
                })
            }

            override fun onAdVideoBarClick() {
                Log.d(TAG, "onAdVideoBarClick")
                SensorsAnalyticsSdkHelper.getInstance().trackMC("ad_clicks", JSONObject().put("ad_from", adFrom))
            }

            override fun onAdClose() {
                Log.d(TAG, "onAdClose")
                // Posting the ad here lets the next loadAndShowAd or destroy release its mediation
                // resources.
                adShowComplete.postValue(Pair(true, ttFullScreenVideoAd))
            }

            override fun onVideoComplete() {
                Log.d(TAG, "onVideoComplete")
            }

            override fun onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo")
            }
        })
        ttFullScreenVideoAd.showFullScreenVideoAd(activity)
    }

    /**
     * 加载广告
     */
    fun loadAndShowAd(activity: Activity, adSlotId: String, adSlotTag: String) {
        // Releases the mediation manager of the last closed ad before starting a new request.
        destroy()

        //step2:创建TTAdNative对象,用于调用广告请求接口
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)

        //step4:创建广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(adSlotId) //广告位id
            .setOrientation(TTAdConstant.VERTICAL) //设置广告视频方向
            .setMediationAdSlot(
                MediationAdSlot.Builder().setBidNotify(true).build()// 开启竞价
            )
            .build()
        //step5:请求广告，调用广告请求异步回调接口
        adNativeLoader.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            // A failed load posts completion with no ad and also marks loading done, so observers
            // handle a failure the same way as a closed ad.
            override fun onError(code: Int, message: String?) {
                adShowComplete.postValue(Pair(true, null))
                Log.d(TAG, "onError")
                adLoaded.postValue(true)
            }

            //视频广告加载成功; it is shown once its video is cached
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                Log.d(TAG, "onFullScreenVideoAdLoad")
            }

            override fun onFullScreenVideoCached() {
                Log.d(TAG, "onFullScreenVideoCached")
            }

            // Only this overload shows the ad; the other load and cache callbacks just log.
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
                Log.d(TAG, "onFullScreenVideoCached with TTFullScreenVideoAd")
                showAd(activity, ad, adSlotId, adSlotTag)
            }
        })
        // Tracked right after the asynchronous request starts, not when a callback arrives.
        SensorsAnalyticsSdkHelper.getInstance().trackMC("ad_request", JSONObject().put("ad_from", adFrom))
    }

    fun destroy() {
        // Acts only after an ad was closed. After an error the pair's ad is null, and before any
        // result there is no value, so in both cases nothing is destroyed.
        adShowComplete.value?.second?.mediationManager?.destroy()
    }

    /**
     * 根据图片生成背景颜色
     **/
    fun generateViewColor(drawable: Drawable) {
        launchOnUI {
            // Pure white pixels are filtered out so a white backdrop does not set the colour. If
            // there is no light vibrant swatch, the first swatch is used; with none the colour stays.
            Palette.from(drawableToBitmap(drawable)).addFilter { rgb, _ ->
                rgb != Color.parseColor("#FFFFFF")
            }.maximumColorCount(24).generate { palette ->
                (palette?.lightVibrantSwatch ?: palette?.swatches?.firstOrNull { swatch ->
                    swatch != null
                })?.run {
                    val blue = Color.blue(rgb)
                    val green = Color.green(rgb)
                    val red = Color.red(rgb)
                    // Example: an opaque swatch with alpha 255 gives 255 × 0.6 = 153 after
                    // rounding. The background is then about 60 percent opaque and keeps the
                    // swatch's red, green and blue.
                    val alpha = Color.alpha(rgb) * 0.6f
                    bgColor.postValue(
                        Color.argb(
                            alpha.roundToInt(),
                            red,
                            green,
                            blue
                        )
                    )
                }
            }
        }
    }


    /**
     * 初始化进程
     */
    fun initAppProcess(intent: Intent, userId: Int) {
        launchOnUI {
            SandBoxCore.getBActivityManager().initProcessAndBindApplication(intent, userId)
            // Posted only after process initialisation and binding return normally, so observers
            // can wait on it for setup to finish.
            appProcess.postValue(true)
        }
    }
}
