/*
 * Defines an abstract Application base that runs startup work on one main-dispatcher coroutine
 * scope. initLifeCycles runs the lifecycle initializers against this application without blocking
 * the caller. initAppInitializer hands dependencies from config, app, network, analytics and
 * common components to a lifecycle-callback registrar. initAfterDagger reads app-component
 * dependencies concurrently on IO threads. Nothing here enforces the order in which these three
 * are called.
 */
package com.privoza.delta

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.privoza.delta.analytics.inject.analyticsComponent
import com.privoza.delta.application.LifeCycleInitializers
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.configuration.inject.configComponent
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.inject.getNetworkComponent
import com.privoza.delta.utilities.AppInitializationizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class FoxApplication : Application() {

    /**
     * Backed by a plain Job, so an uncaught failure in any launched coroutine cancels the scope
     * and every later launch from it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Resolved on first access, not at construction.
     */
    val lifecycle: Lifecycle by lazy { ProcessLifecycleOwner.get().lifecycle }

    fun initLifeCycles() {
        scope.launch(Dispatchers.Main) {
            // Builds an initializer object and invokes it with this application.
            LifeCycleInitializers()(this@FoxApplication)
        }
    }

    fun initAppInitializer() {
        AppInitializationizer.registerLifecycleCallbacks(
            this,
            configComponent.dcgConfigRepository,
            getAppComponent(this).galviDorConnector,
            getNetworkComponent().profileManager,
            getNetworkComponent().dalreRoHelper,
            analyticsComponent.segmentWrapper,
            analyticsComponent.analyticsScreenTracker,
            commonComponent.dorraNexManager
        )
    }

    fun initAfterDagger() {
        // Warm up injected dependencies off the main thread, each in its own child coroutine.
        scope.launch(Dispatchers.IO) {
            // Sibling children run concurrently; the IO parent completes only after all five
            // finish.
            launch {
                // Only reads the provider; the value is discarded.
                getAppComponent(this@FoxApplication).lazyWorkManagerFactoryProvider
            }
            launch {
                getAppComponent(this@FoxApplication).lazyTelemetryLogKicker()
            }
            launch {
                getAppComponent(this@FoxApplication).segmentWrapper
            }
            launch {
                getAppComponent(this@FoxApplication).backgroundInitializers.execute()
            }
            launch {
                getAppComponent(this@FoxApplication).deviceIdTelemetryCommonAttributeGenerator()
            }
        }
    }
}
