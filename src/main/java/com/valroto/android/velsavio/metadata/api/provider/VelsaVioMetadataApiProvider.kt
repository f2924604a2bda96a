package com.valroto.android.velsavio.metadata.api.provider

import android.content.Context
import android.os.Build
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.enums.Environment
import com.valroto.android.velsavio.common.analytics.enums.Platform
import com.valroto.android.velsavio.common.analytics.enums.Tracker
import com.valroto.android.velsavio.metadata.api.client.VelsaVioMetadataApiClient
import com.valroto.android.velsavio.metadata.api.client.VelsaVioMetadataApiInterface
import com.valroto.android.velsavio.metadata.api.configuration.MetadataClientConfiguration
import com.valroto.android.velsavio.metadata.api.configuration.EventTrackingConfiguration
import okhttp3.Interceptor

/**
 * Provider responsible for exposing the [VelsaVioMetadataApiInterface] singleton instance. This provider initializes
 * an instance of [AnalyticsClient] and passes it to the [VelsaVioMetadataApiInterface] implementation.
 */
object VelsaVioMetadataApiProvider {
    private const val AMAZON_FIRE_TV_MODEL = "AFT"
    /**
     * Reported as both the SDK and the common library version.
     */
    private const val SDK_COMMON_VERSION = "1.32.0-release"
    /**
     * Null until initialize() succeeds, and null again after destroy(). getInstance() throws while
     * it is null.
     */
    @Volatile
    private var instance: VelsaVioMetadataApiInterface? = null
    private val tracker: Tracker = Tracker.DATADOG

    /**
     * Destroys the instance.
     */
    @JvmStatic
    @Synchronized
    fun destroy() {
        instance = null
    }

    /**
     * Gets the singleton instance of [VelsaVioMetadataApiInterface].
     *
     * @return An instance of [VelsaVioMetadataApiInterface].
     */
    @JvmStatic
    fun getInstance(): VelsaVioMetadataApiInterface {
        return instance
            ?: error("Initialize the VelsaVioMetadataApiClient provider first.")
    }

    private fun setupAnalyticsClient(context: Context, eventTrackingConfiguration: EventTrackingConfiguration): AnalyticsClient {
        val platform = if (Build.MODEL?.startsWith(AMAZON_FIRE_TV_MODEL, true) == true) {
            Platform.FIREOS
        } else {
            Platform.ANDROID
        }

        val analyticsConfiguration = AnalyticsConfiguration(
            apiKey = "<DATADOG_CLIENT_TOKEN>",
            url = "https://http-intake.logs.datadoghq.com/api/v2/logs",
            sdkName = "velsavio-metadata-android",
            sdkVersion = SDK_COMMON_VERSION,
            sdkCommonVersion = SDK_COMMON_VERSION,
            applicationId = eventTrackingConfiguration.applicationId,
            sessionId = eventTrackingConfiguration.sessionId,
            platform = platform,
            environment = Environment.PRODUCTION,
            eventLogging = eventTrackingConfiguration.eventLogging,
            eventLoggingPercentage = eventTrackingConfiguration.eventLoggingPercentage,
            tracker = tracker
        )

        return AnalyticsClient.initialize(context.applicationContext, analyticsConfiguration)
    }

    /**
     * Initializes the client based on the specified configuration.
     *
     * @param context                     The application context.
     * @param clientConfiguration         The configuration for the VelsaVio Metadata API client.
     * @param eventTrackingConfiguration  The configuration for the VelsaVio Metadata API analytics.
     * @param interceptor                 An optional interceptor handed to the VelsaVio Metadata API client.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(IllegalStateException::class)
    fun initialize(
        context: Context,
        clientConfiguration: MetadataClientConfiguration,
        eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
        interceptor: Interceptor? = null
    ): VelsaVioMetadataApiInterface {
        if (instance != null) error("Start using the getInstance() method since VelsaVioMetadataApiClient has already been initialized.")
        synchronized(this) {
            if (instance == null) {
                val analyticsClient = setupAnalyticsClient(context, eventTrackingConfiguration)
                instance = VelsaVioMetadataApiClient(
                    context = context.applicationContext,
                    metadataClientConfiguration = clientConfiguration,
                    eventTrackingConfiguration = eventTrackingConfiguration,
                    analyticsClient = analyticsClient,
                    networkInterceptor = interceptor
                )
            }
        }
        return instance
            ?: error("Initialize the VelsaVioMetadataApiClient provider first.")
    }
}
