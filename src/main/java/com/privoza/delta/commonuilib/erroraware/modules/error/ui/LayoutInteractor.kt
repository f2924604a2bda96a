/*
 * Switches between a content view and a ComposeView error container inside rootView. The error is
 * drawn from a view model that this class owns through its own ViewModelStore. handleError maps a
 * Throwable with ErrorAware: a mapped item hides the content and shows the error, while no mapping
 * hides the error and passes the Throwable to the builder's default callback. The retry button
 * hides the error, then calls the retry listener. On destroy the error is dismissed and the store
 * is cleared.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.ui

import android.view.View
import androidx.annotation.IdRes
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.configuration.models.ErrorItem

/**
 * Interactor for layout support.
 */
class LayoutInteractor(private val builder: Builder) : ErrorInteractor(builder.lifecycle), ViewModelStoreOwner {
    /**
     * Null when no content id was set, so only the error container's visibility changes.
     */
    private val mainLayout: View? = builder.mainLayoutId?.let { builder.rootView.findViewById(it) }

    private val errorLayout: ComposeView = builder.rootView.findViewById(R.id.error_aware_container)

    // Made on first use: an error may be handled or dismissed before the lifecycle reaches onCreate.
    private val viewModel: ErrorComposeViewModel by lazy { ViewModelProvider(this).get(ErrorComposeViewModel::class.java) }

    /**
     * Content is set in a posted runnable, once the view is attached.
     */
    init {
        builder.rootView.post {
            errorLayout.setContent {
                // Reading errorState.value inside setContent redraws this content whenever
                // showError or hideError changes the state.
                val errorState = viewModel.errorState.value
                when (errorState) {
                    is ErrorComposeViewModel.State.Error -> ErrorComposeLayout(
                        errorItem = errorState.error, onButtonClick = {
                            hideError()
                            builder.retryActionListener?.invoke()
                        }
                    )
                    ErrorComposeViewModel.State.None -> Unit
                }
            }
        }
    }

    private fun hideError() {
        errorLayout.visibility = View.GONE
        mainLayout?.visibility = View.VISIBLE
        viewModel.clearError()
    }

    /**
     * Visibility is set on the views directly, while the state change decides what the ComposeView
     * draws.
     */
    private fun showError(error: ErrorItem) {
        mainLayout?.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        viewModel.handleError(error)
    }

    override fun dismiss() {
        hideError()
    }

    override val viewModelStore: ViewModelStore = ViewModelStore()

    /**
     * Handle default Throwable error and show custom layout or default for error
     * Return
     *      true - error has been handled
     *      false - error has not been handled and need to show default layout
     */
    override suspend fun handleError(throwable: Throwable?): Boolean {
        val errorItem = ErrorAware.instance.adaptError(throwable)
        if (errorItem == null) {
            hideError()
            // If there is no default callback, or the throwable is null, this returns false after
            // hiding the error. Otherwise the callback gets the Throwable and the result is true.
            builder.defaultLayoutCallback?.invoke(throwable ?: return false) ?: return false
        } else {
            showError(errorItem)
        }
        return true
    }


    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
        // dismiss runs first because hideError uses viewModel. Clearing the store afterwards
        // releases the view model.
        viewModelStore.clear()

        super.onDestroy(owner)
    }

    /**
     * LayoutInteractor builder.
     */
    open class Builder(lifecycle: Lifecycle, internal var rootView: View) : ViewBuilder(lifecycle) {

        /**
         * Set only through setContentLayoutId. While it is null, LayoutInteractor has no content
         * view to hide.
         */
        var mainLayoutId: Int? = null
            private set

        var defaultLayoutCallback: ((Throwable) -> Unit)? = null
            private set

        var retryActionListener: (() -> Unit)? = null
            private set

        fun setContentLayoutId(@IdRes layoutId: Int): Builder {
            mainLayoutId = layoutId
            return this
        }

        fun setDefaultPopupCallback(listener: (Throwable) -> Unit): Builder {
            defaultLayoutCallback = listener
            return this
        }

        fun setRetryActionListener(listener: () -> Unit): Builder {
            retryActionListener = listener
            return this
        }

        override fun build(): LayoutInteractor {
            return LayoutInteractor(this)
        }
    }
}
