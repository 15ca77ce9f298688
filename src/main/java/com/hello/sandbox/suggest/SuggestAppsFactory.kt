/*
 * Lets ViewModelProvider build a SuggestAppViewModel around the given repository. It returns that
 * type for any requested class, so the cast assumes callers ask for SuggestAppViewModel.
 */
package com.hello.sandbox.suggest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.hello.sandbox.ui.home.SuggestAppViewModel

class SuggestAppsFactory(private val suggestAppsRepository: SuggestAppsRepository) : ViewModelProvider.NewInstanceFactory(){
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SuggestAppViewModel(
            suggestAppsRepository
        ) as T
    }
}
