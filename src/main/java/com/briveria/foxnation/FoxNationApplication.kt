/*
 * Sets up dependency-injection components, build configuration and environment selection when the
 * app process starts. onCreate returns at once outside the main process. Otherwise it starts
 * startup timers and trace spans, then builds a NationComponent from applicationComponent. It
 * registers each of that component's modules as a process lifecycle observer, calls
 * super.onCreate, and finally sends two analytics events. getAppConfig and getEnvironmentSettings
 * return a new anonymous object on every call. The environment choice is persisted in preferences
 * under "FoxEnvironmentOverride" and found again by matching nameResId.
 */
package com.briveria.foxnation

import android.content.Intent
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import api.ApiResponse
import buildinfo.BuildConfigProvider
import app.analytics3.ProfileClient
import com.privoza.delta.common.Environment2
import com.privoza.delta.common.EnvironmentOverride
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.Network
import com.privoza.delta.main.MainScreen
import com.briveria.foxnation.activity.LaunchActivity
import com.briveria.foxnation.discovery.FoxNationDiscoveryLoginActivity
import com.valroto.android.velsavio.TokenManager
import com.galdetor.welcome.screen.WelcomeScreenActivity
import common.CommonComponent
import config.ConfigComponent
import app.core.BaseApplication
import core.TraceLog
import app.analytics.model.GetXIdEventRequest
import features.ComponentProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import iap.DaggerIapComponent
import iap.IapSdkProviderComponent
import locale.LocaleFlagSource
import localeflags.DefaultLocaleFlagSource
import login2.FrontDoorDiscoveryConfiguration
import measurement.AnalyticsComponent
import network.NetworkModule
import com.privoza.delta.entity.Data as Result
import pipeline.PipelineInitializer
import app.profile.AppConfigProvider
import purchases.IapComponent
import app.startup5.StartupTimer
import tasks.TaskRunnerFactory
import app.zalvozo.PerformanceTrackers
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import user.ProfileComponent

class FoxNationApplication : BaseApplication(), NationComponent.Factory, ComponentProvider.AppComponent,
    AppConfigProvider {
    /**
     * Stays null until onCreate assigns it from appComponent.getNavigator().
     */
    private var startupTracker: FeatureFlagReader<*>? = null

    /**
     * Built on first access, so no TokenManager exists until getTokenStorage is called.
     */
    private val tokenManager by lazy {
        TokenManager(this, "token_manager_shared_preferences")
    }

    /**
     * Assigned only in onCreate, so calling getFeatureComponent or getNationComponent earlier, or
     * in a non-main process, throws UninitializedPropertyAccessException.
     */
    private lateinit var foxNationComponent: NationComponent

    override fun getTokenStorage(): TokenManager = tokenManager

    override fun getIapComponent(
        profileComponent: ProfileComponent,
        commonComponent: CommonComponent,
        iapSdkProviderComponent: IapSdkProviderComponent,
        analyticsComponent: AnalyticsComponent,
        configComponent: ConfigComponent
    ): IapComponent {
        // The mock flavor falls back to the base implementation; every other flavor gets a fresh
        // Dagger IapComponent wired from the five components passed in. Each call builds a new
        // config object just to make this check.
        return if (getAppConfig().isMock()) {
            super.getIapComponent(
                profileComponent,
                commonComponent,
                iapSdkProviderComponent,
                analyticsComponent,
                configComponent
            )
        } else {
            DaggerIapComponent.builder()
                .commonComponent(commonComponent)
                .profileComponent(profileComponent)
                .iapSdkProviderComponent(iapSdkProviderComponent)
                .analyticsComponent(analyticsComponent)
                .configComponent(configComponent)
                .build()
        }
    }

    override fun getFeatureComponent(): NationComponent = foxNationComponent

    override fun getNationComponent(): NationComponent = foxNationComponent

    @Suppress("kotlin:S1192")
    override fun getAppConfig(): BuildConfigProvider = object : BuildConfigProvider {
        private val buildFlavor: String
        private val appName: String

        init {
            // isDebug() below always returns false, so the suffix is always "Release". For
            // example, a build_flavor of "mock" yields "mockRelease".
            buildFlavor = resources.getString(R.string.build_flavor) +
                    if (isDebug()) "Debug" else "Release"

            appName = resources.getString(R.string.application_name)
        }

        override fun getAppName(): String = appName

        // This compares the raw resource, not buildFlavor, so a "mock" build counts as mock even
        // though getBuildFlavor returns "mockRelease".
        override fun isMock(): Boolean = "mock" == getString(R.string.build_flavor)

        override fun getBuildFlavor() = buildFlavor

        override fun isDebug(): Boolean = false

        override fun notificationIntent(): Intent? = null

        // The resource is read on every access rather than cached in init.
        override val isTelemetryEnabled: Boolean
            get() = resources.getBoolean(R.bool.telemetry_enabled)
    }

    override fun getLocaleFlagSource(): LocaleFlagSource {
        return DefaultLocaleFlagSource()
    }

    @Suppress("kotlin:S1192")
    override fun getEnvironmentSettings(): EnvironmentSettings = object : EnvironmentSettings {
        private var selectedOverride: EnvironmentOverride? = null

        override val versionName: String
            get() = getString(R.string.app_store_identifier)

        override val currentEnvironment: String
            get() = selectedEnvironment?.configEndpoint ?: getString(R.string.config_endpoint)

        override val appId: String
            get() = getString(R.string.config_base_url)

        override val configSource: FrontDoorDiscoveryConfiguration
            get() = FrontDoorDiscoveryConfiguration(
                Intent(this@FoxNationApplication, FoxNationDiscoveryLoginActivity::class.java),
                true,
                listOf(FoxNationDiscoveryLoginActivity::class.java, LaunchActivity::class.java)
            )

        override fun setOverride(environmentOverride: EnvironmentOverride?) {
            // A null override is stored as 0. selectedEnvironment later reads that value back and
            // yields null when no entry has that id.
            diComponent.getPreferences().edit()
                .putInt("FoxEnvironmentOverride", environmentOverride?.nameResId ?: 0)
                .apply()
            selectedOverride = environmentOverride
        }

        override val environmentList: List<EnvironmentOverride>
            get() = buildOverrides(
                getString(R.string.network_name),
                getString(R.string.config_version),
                listOf(Environment2.PROD, Environment2.QA, Environment2.INT),
                resources
            )

        override val selectedEnvironment: EnvironmentOverride?
            get() {
                // Reads 0 when the key was never written.
                val selectedId = diComponent.getPreferences()
                    .getInt("FoxEnvironmentOverride", 0)
                // Takes the first entry whose nameResId matches, or null if none does.
                // currentEnvironment depends on this null for its fallback.
                return environmentList.firstOrNull { it.nameResId == selectedId }
            }

        override val store: Network
            get() = Network.FOXNATION

        override val isFeatureEnabled: Boolean
            get() = resources.getBoolean(R.bool.isD2CBuild)

        // Starts false on every new settings object.
        override var isAnalyticsOptedIn: Boolean = false

        override val isOverrideEnabled: Boolean = true

        override val isForced: Boolean = true
    }

    override fun getProfileProvider(): ProfileClient {
        // Both methods turn an ApiResponse into a Result: success keeps its data, and failure
        // keeps only the cause of the error.
        return object : ProfileClient {
            override suspend fun postEvent(postEventRequest: GetXIdEventRequest): Result<Any?> {
                return when (val event = profileAccess.profileRepository.postEvent(postEventRequest)) {
                    is ApiResponse.Success -> Result.Success(event.data)
                    is ApiResponse.Failure -> Result.Failure(event.error.cause)
                }
            }

            override suspend fun getEvent(): Result<Any?> {
                return when (val event = profileAccess.profileRepository.getEvent()) {
                    is ApiResponse.Success -> Result.Success(event.data)
                    is ApiResponse.Failure -> Result.Failure(event.error.cause)
                }
            }
        }
    }

    override fun onCreate() {
        // Secondary processes skip all setup below, including the component build.
        if (!isMainProcess) {
            return
        }

        // Always runs; the matching install step in setupPipeline runs only when the analytics
        // tracker is enabled.
        PipelineInitializer.initialize()

        val startupTrackerInterface = PerformanceTrackers.getStartupInitializerTracker()
        startupTrackerInterface.mark("FoxNationApplicationOnCreate")

        val taskRunnerWrapper = TaskRunnerFactory.getInstance()
        taskRunnerWrapper.startTask("StartUpToApplicationCreate")

        // These two spans are started here but not stopped in this class; only "onCreate" is
        // stopped, further down.
        TraceLog.getLogger().start("onCreateToFirstActivity")
        TraceLog.getLogger().start("onCreateToMainActivity")
        val logger = TraceLog.getLogger()
        logger.start("onCreate")
        val startTime = System.currentTimeMillis()

        startupTimer = StartupTimer.Builder()
            .setFlag(MainScreen::class.java, 7)
            .setFlag(WelcomeScreenActivity::class.java, 7)
            .build()
        // Callbacks are registered before any component is built, so they see every activity from
        // the first one.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        // Runs before the Dagger build below, which reads applicationComponent.
        initComponents()

        foxNationComponent = DaggerNationComponent
            .builder()
            .setNetworkModule(NetworkModule())
            .setAppModule(applicationComponent)
            .build()

        val owner = ProcessLifecycleOwner.get().lifecycle
        // Each module is cast to LifecycleObserver, so a module that doesn't implement it throws
        // ClassCastException here.
        foxNationComponent.getModules().forEach { module ->
            owner.addObserver(module as LifecycleObserver)
        }

        startupTracker = appComponent.getNavigator()

        // The base class's onCreate runs only after foxNationComponent and the observers are in
        // place.
        super.onCreate()

        // Measures only from startTime up to here, so the tracker and task marks set before
        // startTime are left out.
        startTimeMs = System.currentTimeMillis() - startTime
        logger.stop("onCreate")

        val startupTrackerInterface2 = PerformanceTrackers.getStartupInitializerTracker()
        startupTrackerInterface2.mark("FoxNationApplicationOnCreateEnd")

        val taskRunnerWrapper2 = TaskRunnerFactory.getInstance()
        taskRunnerWrapper2.finishTask("StartUpToApplicationCreate")

        // Two separate events are sent, one to HEAP and one to APPSFLYER, after the startup task
        // is finished.
        val deviceInfoTracker = applicationComponent.getDeviceInfo()
        val heapEvent = TrackEventRequest.Builder().apply { setEventName("HEAP_EVENT") }.build()
        deviceInfoTracker.trackEvent(heapEvent, AnalyticsProvider.HEAP)
        val deviceInfoTracker2 = applicationComponent.getDeviceInfo()
        val appsFlyerEvent =
            TrackEventRequest.Builder().apply { setEventName("APPS_FLYER_INIT_EVENT") }.build()
        deviceInfoTracker2.trackEvent(appsFlyerEvent, AnalyticsProvider.APPSFLYER)
        // Runs last, so pipeline installation is not counted in the timings above.
        setupPipeline()
    }

    private fun setupPipeline() {
        // The pipeline is installed only when the analytics tracker reports that it is enabled.
        val isPipelineEnabled = isPipelineEnabled()
        if (isPipelineEnabled) {
            val logger = TraceLog.getLogger()
            logger.start("setPipeline")
            PipelineInitializer.install()
            logger.stop("setPipeline")
        }
    }

    private fun isPipelineEnabled() =
        diComponent.getAnalyticsTracker().isEnabled()

    companion object
}
