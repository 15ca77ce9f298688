/*
 * Answers every view model request with an AppsViewModel over the one repository it was given,
 * whatever class is asked for. The unchecked cast means a request for another type fails in the
 * caller.
 */
package top.drararen.blackboxa.view.apps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AppsFactory(private val repository: AppsRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AppsViewModel(repository) as T
}
