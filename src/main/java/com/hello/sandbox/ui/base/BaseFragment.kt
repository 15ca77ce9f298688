package com.hello.sandbox.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The app's fragments, hosted by a [BaseAct]; [fragmentOwner] reaches the host's loading indicator.
 */
open class BaseFragment : Fragment() {
    val fragmentOwner = FragmentOwner()

    /** This fragment's view model of [clazz], made with its no-arg constructor. */
    fun <T : ViewModel> createViewModel(clazz: Class<T>): T = ViewModelProvider(this).get(clazz)

    inner class FragmentOwner {
        fun hostActivity(): BaseAct = requireActivity() as BaseAct

        fun showLoading() = hostActivity().showLoading()

        fun showLoading(text: String?) = hostActivity().showLoading(text)

        fun hideLoading() = hostActivity().hideLoading()
    }
}
