/*
 * Gives view models one way to start background work. launchOnUI runs a block on the IO dispatcher
 * inside viewModelScope. An uncaught exception is logged under the subclass's name instead of
 * crashing the app.
 */
package top.drararen.blackboxa.view.base

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    /**
     * javaClass here is the view model's runtime class, so the log tag names the subclass. Because
     * viewModelScope is supervised, one failed block does not cancel the others.
     */
    private val errors = CoroutineExceptionHandler { _, e -> Log.e(javaClass.simpleName, "launchOnUI", e) }

    /**
     * Runs [block] in this view model's scope, off the main thread, so it may read storage and the
     * network; it hands its results to the UI through LiveData.postValue. It ends with the model.
     */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO + errors, block = block)
}
