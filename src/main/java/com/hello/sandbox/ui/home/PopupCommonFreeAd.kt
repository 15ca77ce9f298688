package com.hello.sandbox.ui.home

import android.view.View
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.View.OnLayoutChangeListener
import android.view.View.inflate
import com.hello.miheapp.R
import com.hello.sandbox.common.util.MetricsUtil.dp
import top.drararen.blackboxa.databinding.FragmentHomeBinding

/**
 * Holds the single overlay view so that remove can take it off the overlay later.
 */
object PopupCommonFreeAd {

    private var popupView: View? = null

    fun show(binding: FragmentHomeBinding) {
        // The popup is positioned once binding.tvLookAd has been laid out, then the listener removes itself
        binding.tvLookAd.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                val popuView = inflate(binding.root.context, R.layout.popu_common_ad, null)
                popupView = popuView
                popuView.measure(
                    makeMeasureSpec(dp(120F), View.MeasureSpec.UNSPECIFIED),
                    makeMeasureSpec(dp(73F), View.MeasureSpec.UNSPECIFIED),
                )
                // Centres the popup over binding.tvLookAd, then moves it 23dp left. Example: left 100,
                // width 40, measured width 120 gives 100 - 60 + 20 - dp(23).
                val popuLeft =
                    binding.tvLookAd.left - popuView.measuredWidth / 2 + binding.tvLookAd.width / 2 - dp(23F)
                // The popup's bottom edge sits at this y: the parent's top plus half the height
                // the parent has beyond binding.tvLookAd.
                val centerY = (binding.tvLookAd.parent as View).top +
                    ((binding.tvLookAd.parent as View).height - binding.tvLookAd.height) / 2
                popuView.layout(
                    popuLeft,
                    centerY - popuView.measuredHeight,
                    popuLeft + popuView.measuredWidth,
                    centerY,
                )
                // Overlay views get no layout pass from their host, so the manual layout above is
                // required.
                binding.root.overlay.add(popuView)
                binding.tvLookAd.removeOnLayoutChangeListener(this)
            }
        })
    }

    fun remove(binding: FragmentHomeBinding) {
        popupView?.also {
            binding.root.overlay.remove(it)
        }
        // Cleared so a second remove does nothing.
        popupView = null
    }
}
