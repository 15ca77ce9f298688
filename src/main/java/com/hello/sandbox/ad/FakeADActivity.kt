/*
 * Shows an ad through ADInterstitialsViewModel and closes once it is done. onCreate inflates the
 * splash layout and creates the view model with "run_app_return". It then starts loadAndShowAd,
 * finishes on adShowComplete and logs one analytics event. onDestroy releases the view model's ad.
 */
package com.hello.sandbox.ad

import android.os.Bundle
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper
import com.hello.sandbox.ui.base.BaseAct
import top.drararen.blackboxa.databinding.ActivityAdSplashBinding

class FakeADActivity : BaseAct() {
    private val binding by lazy { ActivityAdSplashBinding.inflate(layoutInflater) }
    private lateinit var aDInterstitialsViewModel: ADInterstitialsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        aDInterstitialsViewModel =
            ADInterstitialsViewModel.newViewModel(this, "run_app_return")
        aDInterstitialsViewModel.loadAndShowAd(
            this,
            "102806724",
            "ad_slot_tag_back_from_launcher_app"
        )

        // Any emission finishes the activity, whatever its value.
        aDInterstitialsViewModel.adShowComplete.observe(this) {
            finish()
        }
        SensorsAnalyticsSdkHelper.getInstance().trackMC("run_app_return_mc")
    }

    override fun onDestroy() {
        super.onDestroy()
        aDInterstitialsViewModel.destroy()
    }
}
