package com.privoza.delta.commonuilib.erroraware.modules.error.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Error interactor module
 * 1) Have lifecycle observer feature
 * 2) Handle error. Show default view or map and show custom one
 */
abstract class ErrorInteractor(private val lifecycle: Lifecycle) : DefaultLifecycleObserver {

    /**
     * Handle Throwable error and show custom layout or default for error
     * Return
     *      true - error has been handled
     *      false - error has not been handled and need to show default layout
     */
    abstract suspend fun handleError(throwable: Throwable?): Boolean

    /**
     * The observer is added from a coroutine posted to the main thread rather than directly, so
     * registration runs after construction completes and subclass fields are set before any
     * lifecycle callback.
     */
    init {
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            lifecycle.addObserver(this@ErrorInteractor)
        }
    }

    /**
     * All errors must be handled in activity instance
     */
    @JvmOverloads
    fun handleErrorAsync(throwable: Throwable?, callback: ((handled: Boolean) -> Unit)? = null) {
        // Work runs on the lifecycle scope, so it is cancelled when the lifecycle is destroyed and
        // the callback may then never fire.
        lifecycle.coroutineScope.launch {
            // A null throwable means "no error": the current error is dismissed and the callback
            // is not invoked.
            if (throwable == null) {
                dismiss()
                return@launch
            }
            val handled = this@ErrorInteractor.handleError(throwable)
            callback?.invoke(handled)
        }
    }

    /**
     * Clear all errors.
     */
    open fun dismiss() = Unit
}
