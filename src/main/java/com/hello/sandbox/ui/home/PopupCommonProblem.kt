/*
 * Shows a one-off hint popup below the home screen's common problem entry by adding a
 * hand-measured and hand-positioned view to the root's overlay. show inflates it only when none is
 * held and GuideFirstShowUtil allows it. remove takes it off the overlay and clears the reference
 * so a later show can run again.
 */
package com.hello.sandbox.ui.home

import android.view.View
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.View.inflate
import android.view.ViewGroup
import com.hello.miheapp.R
import com.hello.sandbox.common.util.MetricsUtil.dp
import com.hello.sandbox.util.GuideFirstShowUtil
import top.drararen.blackboxa.databinding.FragmentHomeBinding

object PopupCommonProblem {
    private var popupView: View? = null

    fun show(binding: FragmentHomeBinding) {
        // The null check keeps repeated calls from stacking a second popup on the overlay.
        if (popupView == null
            && GuideFirstShowUtil.canShowCommonProblemPopup(binding.root.context)
        ) {
            val popuView = inflate(binding.root.context, R.layout.popu_common_problem, null)
            popupView = popuView
            // Overlay children are not laid out by their parent, so the view is measured and
            // placed by hand: exactly 205dp wide, with a free height.
            popuView.measure(
                makeMeasureSpec(dp(205F), View.MeasureSpec.EXACTLY),
                makeMeasureSpec(dp(73F), View.MeasureSpec.UNSPECIFIED),
            )
            val popuLeft = binding.ilHomeCenterLayout.layoutCommonProblem.left - popuView.measuredWidth / 2
            val centerX = popuLeft + binding.ilHomeCenterLayout.layoutCommonProblem.width / 2
            // Falls back to 0 when binding.ilHomeCenterLayout.root lacks margin params, then adds 7dp below the common problem entry.
            val top = ((binding.ilHomeCenterLayout.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                binding.ilHomeCenterLayout.layoutCommonProblem.height + dp(7F)
            popuView.layout(
                centerX,
                top,
                centerX + popuView.measuredWidth,
                top + popuView.measuredHeight,
            )
            binding.root.overlay.add(popuView)
        }
    }

    fun remove(binding: FragmentHomeBinding) {
        popupView?.also {
            binding.root.overlay.remove(it)
        }
        popupView = null
    }
}
