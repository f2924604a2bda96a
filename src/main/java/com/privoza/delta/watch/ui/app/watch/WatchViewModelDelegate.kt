/*
 * Provides a WatchViewModel.Factory that is built once, on first use, from the dependency
 * components reached through the context. The companion keeps one delegate for the whole process,
 * so every later context reuses the factory built with the first one. getValue lets the class also
 * serve as a property delegate that returns that same factory.
 */
package com.privoza.delta.watch.ui.app.watch

import android.content.Context

import com.privoza.delta.authentication.AuthManagerImpl
import com.privoza.delta.authentication.decorator.AuthManagerDecorator
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplateAdapter
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplateAdapterDelegate
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.configuration.inject.configComponent
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.inject.dataManagerComponent

import kotlin.reflect.KProperty

class WatchViewModelDelegate(context: Context) {

    companion object {
        /**
         * Set by the first call to from and never reset.
         */
        private var factoryDelegate: WatchViewModelDelegate? = null

        // Reuses a single delegate once it has been created
        fun from(context: Context): WatchViewModelDelegate {
            // Later calls ignore their context argument and return the stored delegate.
            return factoryDelegate ?: WatchViewModelDelegate(context).also {
                factoryDelegate = it
            }
        }
    }

    /**
     * The application context, rather than the given context, is what reaches
     * AuthManagerDecorator.
     */
    private val applicationContext: Context = context.applicationContext
    /**
     * The lambda captures the constructor's context and resolves the repositories only when
     * getFactory or getValue is first called.
     */
    private val lazyFactory: WatchViewModel.Factory by lazy {
        val dcgConfigRepository: DcgConfigRepository = context.configComponent.dcgConfigRepository
        // The adapter is obtained through property delegation and resolved inside this lambda.
        val browseWhileWatchingTemplateAdapter: BrowseWhileWatchingTemplateAdapter by BrowseWhileWatchingTemplateAdapterDelegate(
            dcgConfigRepository
        )
        WatchViewModel.Factory(
            playerRepository = context.dataManagerComponent.playerRepository,
            schedulerProvider = AppSchedulerProvider,
            browseWhileWatchingTemplateAdapter = browseWhileWatchingTemplateAdapter,
            authManager = AuthManagerDecorator(applicationContext, AuthManagerImpl)
        )
    }

    /**
     * Allows code such as val factory by delegate, which returns the same lazily built factory.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): WatchViewModel.Factory = getFactory()

    fun getFactory() = lazyFactory

}
