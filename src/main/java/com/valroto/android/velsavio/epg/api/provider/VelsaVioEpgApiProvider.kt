package com.valroto.android.velsavio.epg.api.provider

import android.content.Context
import android.os.Build
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.enums.Environment
import com.valroto.android.velsavio.common.analytics.enums.Platform
import com.valroto.android.velsavio.common.analytics.enums.Tracker
import com.valroto.android.velsavio.epg.api.client.VelsaVioEpgApiClient
import com.valroto.android.velsavio.epg.api.client.VelsaVioEpgApiInterface
import com.valroto.android.velsavio.epg.api.configuration.EpgClientConfiguration
import com.valroto.android.velsavio.epg.api.configuration.EventTrackingConfiguration
import okhttp3.Interceptor

/**
 * Provider responsible for exposing the [VelsaVioEpgApiInterface] singleton instance. This provider initializes
 * an instance of [AnalyticsClient] and passes it to the [VelsaVioEpgApiInterface] implementation.
 */
object VelsaVioEpgApiProvider {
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
    private var instance: VelsaVioEpgApiInterface? = null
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
     * Gets the singleton instance of [VelsaVioEpgApiInterface].
     *
     * @return An instance of [VelsaVioEpgApiInterface].
     */
    @JvmStatic
    fun getInstance(): VelsaVioEpgApiInterface {
        return instance
            ?: error("Initialize the VelsaVioEpgApiClient provider first.")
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
            sdkName = "velsavio-epg-android",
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
     * @param clientConfiguration         The configuration for the VelsaVio Epg API client.
     * @param eventTrackingConfiguration  The configuration for the VelsaVio Epg API analytics.
     * @param interceptor                 An optional interceptor handed to the VelsaVio Epg API client.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(IllegalStateException::class)
    fun initialize(
        context: Context,
        clientConfiguration: EpgClientConfiguration,
        eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
        interceptor: Interceptor? = null
    ): VelsaVioEpgApiInterface {
        if (instance != null) error("Start using the getInstance() method since VelsaVioEpgApiClient has already been initialized.")
        synchronized(this) {
            if (instance == null) {
                val analyticsClient = setupAnalyticsClient(context, eventTrackingConfiguration)
                instance = VelsaVioEpgApiClient(
                    context = context.applicationContext,
                    epgClientConfiguration = clientConfiguration,
                    eventTrackingConfiguration = eventTrackingConfiguration,
                    analyticsClient = analyticsClient,
                    interceptor = interceptor
                )
            }
        }
        return instance
            ?: error("Initialize the VelsaVioEpgApiClient provider first.")
    }
}
