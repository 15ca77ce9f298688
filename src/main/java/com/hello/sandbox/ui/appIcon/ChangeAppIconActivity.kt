/*
 * Shows a popup for changing the app icon, optionally gated behind a rewarded video ad. A click on
 * the row either starts an ad load, when ADHelper reports the ad slot enabled, or opens the popup
 * directly. onResume creates the RewardAdViewModel on first need; its rewardVideoAd observer shows
 * a loaded ad or falls back to the popup, and its reward observer opens the popup after a
 * successful reward. The ad's mediation manager is destroyed with the activity.
 */
package com.hello.sandbox.ui.appIcon

import android.os.Bundle
import android.view.View
import com.hello.miheapp.R
import com.hello.sandbox.ad.ADHelper
import com.hello.sandbox.ad.RewardAdViewModel
import com.hello.sandbox.common.util.ViewUtil
import com.hello.sandbox.ui.base.BaseAct
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.XPopupUtils
import top.drararen.blackboxa.databinding.ActivityChangeAppIconBinding
import com.lxj.xpopup.core.PopupInfo

class ChangeAppIconActivity : BaseAct() {

    /**
     * Stays null while the ad slot is disabled, so every safe call on it is skipped in that case.
     */
    private var rewardAdViewModel: RewardAdViewModel? = null

    private val viewBinding: ActivityChangeAppIconBinding by lazy {
        ActivityChangeAppIconBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        viewBinding.titleBar.setLeftIconOnClick { finish() }
        ViewUtil.singleClickListener(viewBinding.llChangeAppIcon) {
            if (ADHelper.adEnabled("YOUR_REWARD_AD_CODE_ID", "ad_slot_tag_change_app_icon")) {
                showLoading(getString(R.string.pull_ad_from_server))
                // The loading dialog shown above is hidden by the rewardVideoAd observer, which
                // calls hideLoading whether or not an ad arrived.
                rewardAdViewModel?.loadRewardVideoAd(this, "YOUR_REWARD_AD_CODE_ID")
            } else {
                doChangeAppIconPopup()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The reward-ad observers are added once; adding them on every resume would show the ad
        // again and open the popup twice.
        if (ADHelper.adEnabled("YOUR_REWARD_AD_CODE_ID", "ad_slot_tag_change_app_icon")) {
            if (rewardAdViewModel == null) initRewardAdViewModel()
        } else {
            viewBinding.adContainer.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (rewardAdViewModel?.rewardVideoAd?.value?.mediationManager)?.destroy()
    }

    private fun initRewardAdViewModel() {
        rewardAdViewModel = RewardAdViewModel.newViewModel(this, "set_password")
        rewardAdViewModel?.rewardVideoAd?.observe(this) { value ->
            when (value) {
                // A null ad counts as a failed load, so the user still reaches the popup without
                // watching anything.
                null -> {
                    doChangeAppIconPopup()
                }
                else -> {
                    rewardAdViewModel?.showRewardVideoAd(value, this, "YOUR_REWARD_AD_CODE_ID", "ad_slot_tag_change_app_icon")
                }
            }
            hideLoading()
        }
        rewardAdViewModel?.reward?.observe(this) { isSuccess ->
            if (isSuccess) {
                doChangeAppIconPopup()
            }
        }
    }

    private fun doChangeAppIconPopup() {
        val view: BasePopupView = ChangeAppIconPopup(this)
        // popup settings: full screen width minus a 40dp margin
        val info = PopupInfo()
        info.hasShadowBg = false
        info.maxWidth = XPopupUtils.getAppWidth(this) - XPopupUtils.dp2px(this, 40f)
        // Each click builds a new popup, so it is destroyed on dismiss rather than kept for reuse.
        info.isDestroyOnDismiss = true
        info.isDismissOnTouchOutside = false
        info.isDismissOnBackPressed = false
        view.popupInfo = info
        view.show()
    }
}
