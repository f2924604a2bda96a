package com.valroto.android.velsavio.telemetry.provider

import android.content.Context
import android.os.Build
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.enums.Environment
import com.valroto.android.velsavio.common.analytics.enums.Platform
import com.valroto.android.velsavio.common.analytics.enums.Tracker as AnalyticsTracker
import com.valroto.android.velsavio.telemetry.BuildConfig
import com.valroto.android.velsavio.telemetry.client.VelsaVioTelemetryClient
import com.valroto.android.velsavio.telemetry.client.VelsaVioTelemetryInterface
import com.valroto.android.velsavio.telemetry.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.telemetry.configuration.TelemetryTrackingConfiguration

/**
 * Provides a singleton instance of the [VelsaVioTelemetryInterface].
 *
 * Initializes the telemetry client with the provided configuration
 * and returns the interface for further use.
 */
object VelsaVioTelemetryProvider {

    // Define the AMAZON FIRE TV constants
    private const val AMAZON_FIRE_TV_MODEL = "AFT" // Model prefix for Amazon Fire TV

    /**
     * Volatile so the unlocked null checks in getInstance, initialize and isInitialized see a
     * write made under the lock on another thread.
     */
    @Volatile
    private var INSTANCE: VelsaVioTelemetryInterface? = null // Singleton instance of the telemetry interface
    private val tracker: AnalyticsTracker = AnalyticsTracker.DATADOG
    /**
     * Destroys the singleton instance of the [VelsaVioTelemetryInterface].
     */
    @JvmStatic
    @Synchronized
    fun destroy() {
        // After this, getInstance throws until initialize runs again, which then builds a fresh
        // client.
        INSTANCE = null // Set the instance to null
    }

    /**
     * Retrieves a singleton instance of the [VelsaVioTelemetryInterface].
     *
     * @return An instance to the [VelsaVioTelemetryInterface].
     */
    @JvmStatic
    fun getInstance(): VelsaVioTelemetryInterface {
        // Never creates the client; callers must have called initialize first, or this throws.
        return INSTANCE ?: throw IllegalStateException("Initialize the VelsaVioTelemetryClient provider first.")
    }

    /**
     * Initializes the telemetry client with the provided configuration and returns the instance.
     *
     * @param context The application context.
     * @param clientConfiguration The configuration for the telemetry client.
     * @return An instance of [VelsaVioTelemetryInterface].
     * @throws IllegalStateException if the client is already initialized.
     */
    @JvmStatic
    @Throws(IllegalStateException::class)
    fun initialize(
        context: Context,
        clientConfiguration: TelemetryTrackingConfiguration,
        eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true)
    ): VelsaVioTelemetryInterface {
        // Fast path without the lock: a second call to initialize throws instead of returning the
        // existing instance.
        if (INSTANCE != null) {
            throw IllegalStateException("Start using the getInstance() method since VelsaVioTelemetryClient has already been initialized.")
        } else {
            // Rechecked under the lock so that two threads racing past the first check build only
            // one client; the losing thread returns the winner's instance.
            synchronized(this) {
                if (INSTANCE == null) {
                    // Create and store the new instance if it has not been initialized yet
                    val analyticsClient = setupAnalyticsClient(
                        context,
                        eventTrackingConfiguration
                    )

                    // The application context is kept rather than the caller's, so a passed
                    // Activity is not held for the singleton's lifetime.
                    val servicecontext = context.applicationContext
                    val applicationTracker = com.valroto.android.velsavio.telemetry.enums.Tracker.DataDog
                    INSTANCE = VelsaVioTelemetryClient(servicecontext, clientConfiguration, applicationTracker, eventTrackingConfiguration, analyticsClient)
                }
            }
            // Return the instance of the VelsaVioTelemetryClient
            val telemetryInstance = INSTANCE
            // Only null if destroy clears the instance between the locked block and this read.
            return telemetryInstance ?: throw IllegalStateException("Initialize the VelsaVioTelemetryClient provider first.")
        }
    }


    /**
     * Same flow as initialize, but event tracking is off and no analytics client is set up, so no
     * log intake client is created.
     */
    @JvmStatic
    @Synchronized
    @Throws(IllegalStateException::class)
    fun initializeForUnitTests(
        context: Context,
        clientConfiguration: TelemetryTrackingConfiguration
    ): VelsaVioTelemetryInterface {
        // Already locked by the Synchronized annotation; the nested synchronized block below
        // re-enters the same monitor.
        if (INSTANCE != null) {
            throw IllegalStateException("Start using the getInstance() method since VelsaVioTelemetryClient has already been initialized.")
        } else {
            synchronized(this) {
                if (INSTANCE == null) {
                    // Create and store the new instance if it has not been initialized yet
                    val servicecontext = context.applicationContext
                    val applicationTracker = com.valroto.android.velsavio.telemetry.enums.Tracker.DataDog
                    val eventTrackingConfiguration = EventTrackingConfiguration(false)
                    INSTANCE = VelsaVioTelemetryClient(servicecontext, clientConfiguration, applicationTracker, eventTrackingConfiguration)
                }
            }
            // Return the instance of the VelsaVioTelemetryClient
            val telemetryInstance = INSTANCE
            return telemetryInstance ?: throw IllegalStateException("Initialize the VelsaVioTelemetryClient provider first.")
        }
    }

    /**
     * Set up the analytics client with the provided configuration.
     *
     * @param context The application context.
     * @param eventTrackingConfiguration The event tracking configuration.
     */
    private fun setupAnalyticsClient(context: Context, eventTrackingConfiguration: EventTrackingConfiguration): AnalyticsClient {
        //Gets the device model
        val deviceModel: String? = Build.MODEL
        // Build.MODEL may be null, so the default platform stays Android unless the model check
        // succeeds.
        var platform: Platform =
            Platform.ANDROID // Default platform is Android

        // Check if the device model contains the Amazon Fire TV model prefix
        if (deviceModel != null && deviceModel.contains(AMAZON_FIRE_TV_MODEL, ignoreCase = true)) {
            // Any model containing "AFT", in any case, is reported as FireOS.
            platform = Platform.FIREOS // Set platform to FireOS if it's an Amazon Fire TV
        }

        // The environment configured at build time decides; only a "prod" build reports PRODUCTION.
        var environment = Environment.DEVELOPMENT
        if ("prod" == BuildConfig.ENVIRONMENT) {
            environment = Environment.PRODUCTION
        }
        // Create an AnalyticsConfiguration object with the provided parameters
        val config = AnalyticsConfiguration(
            apiKey = "<DATADOG_CLIENT_TOKEN>",
            url = "https://http-intake.logs.datadoghq.com/api/v2/logs",
            sdkName = "velsavio-telemetry-android",
            sdkVersion = "1.12.0",
            sdkCommonVersion = "1.32.0-release",
            applicationId = eventTrackingConfiguration.applicationId,
            sessionId = eventTrackingConfiguration.sessionId,
            platform = platform,
            environment = environment,
            eventLogging = eventTrackingConfiguration.eventLogging,
            eventLoggingPercentage = eventTrackingConfiguration.eventLoggingPercentage,
            tracker = tracker
        )

        // Initialize the AnalyticsClient with the application context and the configuration
        return AnalyticsClient.initialize(context.applicationContext, config)
    }

    /**
     * Unlocked read of the volatile field; the result may be stale if another thread is
     * initializing or destroying at the same time.
     */
    fun isInitialized(): Boolean {
        return INSTANCE != null
    }
}
