/*
 * An abstract Application base that, in onCreate, registers telemetry, hooks a start-time observer
 * whose reported value is logged, and initializes ErrorAware. Almost every collaborator is fetched
 * from ApplicationComponentAccess.getAppComponent(this) at the moment of use. startServices and
 * launchStartupTasks each fire independent coroutines with no ordering guarantee between jobs
 * beyond how their dispatchers schedule them.
 */
package app.core

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.ContextBridge
import app.di6.AppComponent2
import app.auth2.AccessTokenRefresher
import app.startup5.StartupTimer
import app.startup6.AppInitializer
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.inject.ApplicationComponentAccess
import loglevel.LogLevel
import app.telemetry.TelemetryRegistrar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.metrics.StartTimeObserver

abstract class BaseApplication2 : Application() {
    /**
     * Null until setAppConfig stores a StartupTimer; getAppConfig returns whatever was last
     * stored, including null.
     */
    private var appConfig: StartupTimer? = null
    private val processLifecycle = lazy { ProcessLifecycleOwner.get().lifecycle }
    /**
     * Lazy, so the component is first queried when startServices runs, and both of its launches
     * share this one scope.
     */
    private val appScope: Lazy<CoroutineScope> = lazy {
        ApplicationComponentAccess.getAppComponent(this).coroutineDispatchers().defaultScope()
    }
    private fun getAppScope(): CoroutineScope = appScope.value

    private fun initErrorAware() {
        // The converter is passed as a lambda and resolved only when ErrorAware calls it, while
        // dispatchers are resolved now, so the component must be ready during onCreate.
        ErrorAware.initialize(
            app = this,
            gson = { ApplicationComponentAccess.getAppComponent(this).jsonConverter() },
            dispatchers = ApplicationComponentAccess.getAppComponent(this).coroutineDispatchers()
        )
    }

    var startTimeMs: Long = 0L

    private fun logAppStartTime(startTimeInMs: Long) {
        with(ApplicationComponentAccess.getAppComponent(this).coroutineDispatchers()) {
            // Uses a fresh scope from the component rather than appScope, and runs the telemetry
            // call on the default dispatcher instead of the caller's thread.
            defaultScope().launch(defaultDispatcher()) {
                ApplicationComponentAccess.getAppComponent(this@BaseApplication2).telemetryProvider().log(
                    level = LogLevel.VERBOSE,
                    tag = "app",
                    tag2 = "APP_START_TIME",
                    data = mapOf("appStartTimeInMs" to startTimeInMs)
                )
            }
        }
    }

    fun startServices() {
        // With Main.immediate, a caller already on the main thread runs AppInitializer's body at
        // once until its first suspension.
        getAppScope().launch(Dispatchers.Main.immediate) {
            AppInitializer().initialize(this@BaseApplication2)
        }
        // A separate job, so if initialize suspends, callbacks can be registered before
        // initialization completes.
        getAppScope().launch(Dispatchers.Main.immediate) {
            registerActivityLifecycleCallbacks(ApplicationComponentAccess.getAppComponent(this@BaseApplication2).activityCallbacks())
        }
    }

    fun setAppConfig(startupTimer: StartupTimer?) {
        appConfig = startupTimer
    }

    fun getAppConfig(): StartupTimer? = appConfig

    override fun onCreate() {
        super.onCreate()
        // Telemetry is registered first with a lambda, so the provider is looked up only when the
        // logger is needed.
        TelemetryRegistrar()
            .register(logger = { ApplicationComponentAccess.getAppComponent(this).telemetryProvider() })
        // The observer hands back a start time in milliseconds, for example 850, which is logged
        // as appStartTimeInMs = 850.
        StartTimeObserver.invoke(app = this) {
            logAppStartTime(startTimeInMs = it)
        }
        initErrorAware()
    }

    /**
     * dependenciesProvider is a lambda, so a new AccessTokenRefresher is built on each invocation,
     * combining AppComponent2's auth service with the session store and clock.
     */
    fun createComponentFactory(): ContextBridge = ContextBridge(
        context = this,
        dependenciesProvider = {
            AccessTokenRefresher(
                authApiFactory2 = AppComponent2.from(this@BaseApplication2).authService(),
                sessionStateAccess = ApplicationComponentAccess.getAppComponent(this@BaseApplication2).sessionStore(),
                clock = ApplicationComponentAccess.getAppComponent(this@BaseApplication2).tokenClock()
            )
        },
    )

    // Scope and dispatcher are resolved once and shared by all startup jobs.
    fun launchStartupTasks() {
        val scope = ApplicationComponentAccess.getAppComponent(this).coroutineDispatchers().defaultScope()
        val dispatcher = ApplicationComponentAccess.getAppComponent(this).coroutineDispatchers().defaultDispatcher()
        // Kept for the nested io launch below.
        val dispatchers = ApplicationComponentAccess.getAppComponent(this).coroutineDispatchers()

        // These five jobs start independently, and nothing orders one relative to another.
        scope.launch(dispatcher) {
            ApplicationComponentAccess.getAppComponent(this@BaseApplication2).warmUpCache()
        }
        scope.launch(dispatcher) {
            ApplicationComponentAccess.getAppComponent(this@BaseApplication2).analyticsTracker().start()
        }
        scope.launch(dispatcher) {
            ApplicationComponentAccess.getAppComponent(this@BaseApplication2).cleanupSessions()
        }
        scope.launch(dispatcher) {
            ApplicationComponentAccess.getAppComponent(this@BaseApplication2).crashReporter().start()
        }
        scope.launch(dispatcher) {
            ApplicationComponentAccess.getAppComponent(this@BaseApplication2).deepLinkRouter().register()
        }

        scope.launch(dispatcher) {
            // measureSuspend times the fetch under the BrandCampaign label and returns its result.
            val campaign = AppTracing.tracer.measureSuspend("BrandCampaign") {
                ApplicationComponentAccess.getAppComponent(this@BaseApplication2).fetchCampaign()
            }

            // Child job of the running coroutine, on the io dispatcher.
            launch(dispatchers.ioDispatcher()) {
                // Within the child job, refresh completes before attach is called.
                campaign.refresh()
                campaign.attach(context = this@BaseApplication2)
            }
        }
    }
}
