/*
 * Shows a splash screen for an app named by the launching intent, tinted with colors taken from
 * its icon, while a mediated feed ad loads and renders into it. onCreate checks the extras and
 * loads the icon with Glide, which feeds the view model's color generation. It then observes the
 * colors and the ad delay, starts loadAd and hands the app details to initAction. A disabled ad, a
 * load or render failure, the delay after the ad shows, and a return after a click all call
 * onSplashAdClose, so that method may run more than once.
 */
package com.hello.sandbox.ad.vsys

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.AdSdkTool
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.util.UIUtils
import com.hello.sandbox.utils.Slog
import com.qq.e.ads.cfg.VideoOption
import top.drararen.blackboxa.databinding.SystemAdSplashActivityBinding

abstract class SystemAdSplashAct : BaseAct() {

    val viewBinding: SystemAdSplashActivityBinding by lazy {
        SystemAdSplashActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: SystemAdSplashActViewModel by lazy {
        createViewModel(SystemAdSplashActViewModel::class.java)
    }

    /**
     * Set by onSplashAdClose and never cleared here, so it stays true after the first close.
     */
    var adShowComplete = false

    /**
     * Kept so onDestroy can destroy the ad. It is stored before rendering, so the ad is destroyed
     * even if rendering never finishes.
     */
    private var splashAd: TTFeedAd? = null

    private fun loadAd() {
        val canShowAd =
            ADHelper.adEnabled("your_splash_ad_code_id", "ad_slot_tag_splash")
        // When ADHelper disables this slot, no ad is requested and the splash goes straight to the
        // close path.
        if (canShowAd.not()) {
            onSplashAdClose()
            return
        }
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(this);
        // Requests one ad sized to the screen width in pixels, with video set to start muted.
        adNativeLoader.loadFeedAd(
            AdSlot.Builder()
                .setCodeId("your_splash_ad_code_id")
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), -1)
                .setAdCount(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setExtraObject(
                            "key_gdt_video_option", VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(1)
                                .build()
                        )
                        .build()
                )
                .build(),
            object : TTAdNative.FeedAdListener {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    onSplashAdClose()
                    Slog.d("SystemAdSplashAct", "onError $errorMsg")
                }

                override fun onFeedAdLoad(adList: List<TTFeedAd>?) {
                    if (adList.isNullOrEmpty()
                            .not()
                    ) {
                        // Only the first ad is used; a null or empty list is handled like an
                        // error.
                        showAd(adList!![0])
                    } else {
                        onSplashAdClose()
                    }
                }
            })
    }

    private fun showAd(ttFeedAd: TTFeedAd) {
        AdSdkTool.logECPMInfo(
            "SystemAdSplashAct",
            ttFeedAd.mediationManager.bestEcpm
        )
        splashAd = ttFeedAd
        ttFeedAd.setExpressRenderListener(object : MediationExpressRenderListener {
            override fun onRenderSuccess(
                view: View?,
                width: Float,
                height: Float,
                isExpress: Boolean
            ) {
                // Clears earlier views first, so a repeated render success does not stack ad
                // views.
                viewBinding.flAdContainer.removeAllViews()
                viewBinding.flAdContainer.addView(
                    ttFeedAd.adView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                // Applies the icon's second color around the ad only if the colors were already
                // generated; otherwise this step is skipped.
                viewModel.bgColor.value?.second?.let { color ->
                    viewBinding.flAdContainerParent.setBackgroundColor(color)
                }
                Slog.d("SystemAdSplashAct", "onRenderSuccess ")
            }

            override fun onRenderFail(
                view: View?,
                msg: String?,
                code: Int
            ) {
                onSplashAdClose()
                Slog.d("SystemAdSplashAct", "onRenderFail ")
            }

            override fun onAdClick() {
                // Only flags the click; onStop and onResume later turn it into a close.
                splashAdClick = true
                Slog.d("SystemAdSplashAct", "onAdClick ")
            }

            override fun onAdShow() {
                Slog.d("SystemAdSplashAct", "onAdShow ")
                // The close waits until the view model signals adDelayObserver, which onCreate
                // wires to onSplashAdClose.
                viewModel.adDelay()
            }
        })
        ttFeedAd.render()
    }

    private var splashAdClose = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        val appName: String? = intent.getStringExtra("key_app_name")
        // All three extras must be non-empty, or the activity finishes before any icon or ad work
        // starts.
        if (appName.isNullOrEmpty()) {
            finish()
            return
        }
        val appPackage: String? = intent.getStringExtra("key_app_package")
        if (appPackage.isNullOrEmpty()) {
            finish()
            return
        }
        val appSourceDir: String? = intent.getStringExtra("key_app_source_dir")
        if (appSourceDir.isNullOrEmpty()) {
            finish()
            return
        }
        viewBinding.tvAppName.text = appName
        Glide.with(viewBinding.ivIcon)
            .load(appSourceDir)
            .override(192, 192).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false;
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Passes the loaded icon to the view model to compute the screen colors.
                    // Returning false lets Glide still put the image into ivIcon.
                    viewModel.generateViewColor(resource)
                    return false;
                }
            }).into(viewBinding.ivIcon)

        viewModel.bgColor.observe(this) {
            // first is the background color; second colors the texts and tints the progress bar.
            viewBinding.root.setBackgroundColor(it.first)
            viewBinding.tvAppName.setTextColor(it.second)
            viewBinding.pbProgressbar.indeterminateDrawable.setTint(it.second)
            viewBinding.tvDescription.setTextColor(it.second)
        }

        splashAdClose = false
        viewModel.adDelayObserver.observe(this) {
            onSplashAdClose()
        }
        loadAd()
        // The non-null assertions hold because of the checks above. initAction runs right after
        // the ad load starts and does not wait for its result.
        initAction(appName!!, appPackage!!, appSourceDir!!)
    }

    abstract fun initAction(appName: String, appPackage: String, appSourceDir: String)

    override fun onDestroy() {
        super.onDestroy()
        // Null when the activity finished early or no ad was loaded.
        splashAd?.destroy()
    }

    override fun onResume() {
        super.onResume()
        // splashAdClose becomes true only in onStop after an ad click, so coming back to this
        // activity after a click ends the splash.
        if (splashAdClose) {
            onSplashAdClose()
        }
    }

    private var splashAdClick = false
    /**
     * Every close path lands here. An override that skips super leaves adShowComplete false, and
     * it must tolerate repeated calls.
     */
    open fun onSplashAdClose() {
        Slog.d("SystemAdSplashAct", "onSplashAdClose ")
        adShowComplete = true
    }

    override fun onStop() {
        // Marks a close to run on the next onResume, but only if the ad was clicked before the
        // activity stopped.
        if (splashAdClick) {
            splashAdClose = true
        }
        super.onStop()
    }

}
