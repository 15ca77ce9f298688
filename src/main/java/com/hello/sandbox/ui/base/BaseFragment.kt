package com.hello.sandbox.ui.base

import androidx.fragment.app.Fragment

/**
 * The app's fragments, hosted by a [BaseAct]; [fragmentOwner] reaches the host's loading indicator.
 */
open class BaseFragment : Fragment() {
    val fragmentOwner = FragmentOwner()

    inner class FragmentOwner {
        fun hostActivity(): BaseAct = requireActivity() as BaseAct

        fun showLoading() = hostActivity().showLoading()

        fun showLoading(text: String?) = hostActivity().showLoading(text)

        fun hideLoading() = hostActivity().hideLoading()
    }
}
