/*
 * Wires app start-up: initialize stores the application and its AppComponent, then adds two
 * enforcer observers and the component's extra observers to the process lifecycle and registers
 * the component's activity callbacks. Each fetch helper reads one member of applicationComponent
 * on Dispatchers.IO, and the launched block then calls addObserver or
 * registerActivityLifecycleCallbacks back on the caller's dispatcher.
 */
package app.startup6

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.privoza.delta.application.coroutine.ScopeConfigurer
import com.privoza.delta.application.coroutine.onCreateEnforcer
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.policies.enforceOnCreate
import com.privoza.delta.inject.AppComponent
import com.privoza.delta.inject.ApplicationComponentAccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppInitializer {

    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    lateinit var applicationComponent: AppComponent
    /**
     * Resolved on first use, inside observeLifecycle, so ProcessLifecycleOwner is first touched
     * during initialize.
     */
    val processLifecycle: Lifecycle by lazy { ProcessLifecycleOwner.get().lifecycle }

    suspend fun initialize(application: Application) {
        this.application = application
        // Must come before the steps below, since every fetch helper reads this field.
        this.applicationComponent = ApplicationComponentAccess.getAppComponent(application)

        // Each step waits for its launched work before the next one starts
        coroutineScope {
            // Observers reach processLifecycle in call order: policy enforcer, coroutine enforcer,
            // then the component's own observers.
            observeLifecycle()

            addCoroutineObservers()

            // Adds some custom lifecycle observers
            addLifecycleObservers()

            registerActivityCallbacks()
        }
    }

    private suspend fun registerActivityCallbacks() {
        coroutineScope {
            launch {
                fetchActivityCallbacks().forEach { application.registerActivityLifecycleCallbacks(it) }
            }
        }
    }

    private suspend fun observeLifecycle() {
        coroutineScope {
            launch {
                // Lifecycle.addObserver on the process lifecycle expects the main thread, so
                // initialize should run in a main-thread context, which launch inherits.
                processLifecycle.addObserver(
                    enforceOnCreate(
                        fetchPolicies()
                    )
                )
            }
        }
    }

    private suspend fun addCoroutineObservers() {
        coroutineScope {
            launch {
                processLifecycle.addObserver(
                    onCreateEnforcer(
                        fetchCoroutinePolicy()
                    )
                )
            }
        }
    }

    private suspend fun addLifecycleObservers() {
        coroutineScope {
            launch {
                // An empty set adds nothing and raises no error.
                fetchLifecycleObservers().forEach { processLifecycle.addObserver(it) }
            }
        }
    }

    /**
     * The IO switch covers only the component read; registration happens after it returns.
     */
    private suspend fun fetchActivityCallbacks(): Iterable<Application.ActivityLifecycleCallbacks> =
        withContext(Dispatchers.IO) {
            applicationComponent.setOfBindings
        }

    private suspend fun fetchPolicies(): Policy =
        withContext(Dispatchers.IO) {
            applicationComponent.policiesProvider
        }

    private suspend fun fetchCoroutinePolicy(): ScopeConfigurer =
        withContext(Dispatchers.IO) {
            applicationComponent.coroutineDispatchers2
        }

    private suspend fun fetchLifecycleObservers(): Iterable<LifecycleObserver> =
        withContext(Dispatchers.IO) {
            applicationComponent.set
        }
}
