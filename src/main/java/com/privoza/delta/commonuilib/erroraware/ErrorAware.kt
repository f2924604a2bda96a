/*
 * Holds a process-wide singleton that turns throwables into ErrorItem values through a lazily
 * built ErrorAdapter, and offers builder entry points for error UIs. initialize must run before
 * instance or adaptError is reached, or instance throws. The adapter is created on the first
 * adaptError call with a non-null throwable, from the stored application, a converter taken from
 * the parser factory at that moment, and the dispatchers. The builder helpers in the companion
 * don't read the singleton.
 */
package com.privoza.delta.commonuilib.erroraware

import android.app.Application
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.commonuilib.erroraware.modules.error.ErrorAdaptorFactory
import com.privoza.delta.commonuilib.erroraware.modules.error.adapters.ErrorAdapter
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.LayoutInteractor
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.PopupViewInteractor
import com.privoza.delta.configuration.models.ErrorItem
import screen.ErrorScreen

class ErrorAware private constructor(
    private val application: Application,
    private val parser: () -> JsonConverter,
    private val dispatcher: CoroutineDispatchers
) {

    /**
     * Cache for the adapter; stays null until getErrorAdapter first runs.
     */
    private var errorAdapter: ErrorAdapter? = null

    /**
     * Builds the adapter through ErrorAdaptorFactory on first use and stores it, so later calls on
     * this instance reuse the same adapter and parser() is only invoked when building.
     */
    private suspend fun getErrorAdapter(): ErrorAdapter {
        return errorAdapter
                ?: ErrorAdaptorFactory.createAdapters(application, parser(), dispatcher).also {
                    errorAdapter = it
                }
    }

    companion object {

        @Volatile
        private var sharedInstance: ErrorAware? = null

        /**
         * Reads the volatile field first and, if it is null, reads it again under the lock; it
         * never creates an instance, so it throws until initialize has been called.
         */
        val instance: ErrorAware
            get() = sharedInstance ?: synchronized(this) {
                sharedInstance
                        ?: throw IllegalArgumentException("ErrorAware SDK is not initialized.")
            }

        fun initialize(application: Application, parser: () -> JsonConverter, dispatcher: CoroutineDispatchers) {
            // Each call replaces the singleton, so any adapter cached by the previous instance is
            // dropped with it.
            sharedInstance = ErrorAware(application, parser, dispatcher)
        }

        fun withLiveData(fragment: Fragment, liveData: LiveData<*>): LivedataInteractor.LiveDataPopupBuilder {
            // requireContext throws if the fragment is not attached, so call this only while it
            // has a context.
            return LivedataInteractor.LiveDataPopupBuilder(fragment.requireContext(), fragment, liveData)
        }

        fun withLayout(lifecycle: Lifecycle, rootView: View): LayoutInteractor.Builder {
            return LayoutInteractor.Builder(lifecycle, rootView)
        }

        fun withPopup(context: Context, lifecycle: Lifecycle): PopupViewInteractor.Builder {
            return PopupViewInteractor.Builder(context, lifecycle)
        }
    }

    data class Error(val error: Throwable)

    suspend fun adaptError(throwable: Throwable?, screen: ErrorScreen = ErrorScreen.Default): ErrorItem? {
        /**
         * A null throwable maps to no item and never forces the adapter to be built.
         */
        if (throwable == null) {
            return null
        }
        return getErrorAdapter().onError(screen, throwable)
    }
}
