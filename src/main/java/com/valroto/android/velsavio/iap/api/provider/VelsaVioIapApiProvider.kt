package com.valroto.android.velsavio.iap.api.provider

import android.content.Context
import android.os.Build
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.enums.Environment
import com.valroto.android.velsavio.common.analytics.enums.Platform
import com.valroto.android.velsavio.common.analytics.enums.Tracker
import com.valroto.android.velsavio.iap.api.client.VelsaVioIapApiClient
import com.valroto.android.velsavio.iap.api.client.VelsaVioIapApiInterface
import com.valroto.android.velsavio.iap.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.iap.api.configuration.IapClientConfiguration
import okhttp3.Interceptor

/**
 * Provider responsible for exposing the [VelsaVioIapApiInterface] singleton instance. This provider initializes
 * an instance of [AnalyticsClient] and passes it to the [VelsaVioIapApiInterface] implementation.
 */
object VelsaVioIapApiProvider {
    private const val AMAZON_FIRE_TV_MODEL = "AFT"
    /**
     * Null until initialize() succeeds, and null again after destroy(). getInstance() throws while
     * it is null.
     */
    @Volatile
    private var instance: VelsaVioIapApiInterface? = null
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
     * Gets the singleton instance of [VelsaVioIapApiInterface].
     *
     * @return An instance of [VelsaVioIapApiInterface].
     */
    @JvmStatic
    fun getInstance(): VelsaVioIapApiInterface {
        return instance
            ?: error("Initialize the VelsaVioIapApiClient provider first.")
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
            sdkName = "velsavio-iap-android",
            sdkVersion = "2.10.0",
            sdkCommonVersion = "1.32.0-release",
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
     * Initializes the client based on the specified IAP configuration.
     *
     * @param context                     The application context.
     * @param clientConfiguration         The configuration for the VelsaVio IAP API client.
     * @param eventTrackingConfiguration  The configuration for the VelsaVio IAP API analytics.
     * @param interceptor                 An optional interceptor handed to the VelsaVio IAP API client.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(IllegalStateException::class)
    fun initialize(
        context: Context,
        clientConfiguration: IapClientConfiguration,
        eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
        interceptor: Interceptor? = null
    ): VelsaVioIapApiInterface {
        if (instance != null) error("Start using the getInstance() method since VelsaVioIapApiClient has already been initialized.")
        synchronized(this) {
            if (instance == null) {
                val analyticsClient = setupAnalyticsClient(context, eventTrackingConfiguration)
                instance = VelsaVioIapApiClient(
                    context = context.applicationContext,
                    iapClientConfiguration = clientConfiguration,
                    eventTrackingConfiguration = eventTrackingConfiguration,
                    analyticsClient = analyticsClient,
                    interceptor = interceptor
                )
            }
        }
        return instance
            ?: error("Initialize the VelsaVioIapApiClient provider first.")
    }
}
