package com.valroto.android.velsavio.auth.api.provider

import android.content.Context
import android.os.Build
import com.valroto.android.velsavio.TokenManager
import com.valroto.android.velsavio.auth.api.client.VelsaVioAuthApiClient
import com.valroto.android.velsavio.auth.api.client.VelsaVioAuthApiInterface
import com.valroto.android.velsavio.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.velsavio.auth.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.enums.Environment
import com.valroto.android.velsavio.common.analytics.enums.Platform
import com.valroto.android.velsavio.common.analytics.enums.Tracker
import okhttp3.Interceptor

/**
 * Provider responsible for exposing the [VelsaVioAuthApiInterface] singleton instance. This provider initializes
 * an instance of [AnalyticsClient] and passes it to the [VelsaVioAuthApiInterface] implementation.
 */
object VelsaVioAuthApiProvider {
    private const val AMAZON_FIRE_TV_MODEL = "AFT"
    /**
     * Null until initialize() succeeds, and null again after destroy(). getInstance() throws while
     * it is null.
     */
    @Volatile
    private var instance: VelsaVioAuthApiInterface? = null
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
     * Gets the singleton instance of [VelsaVioAuthApiInterface].
     *
     * @return An instance of [VelsaVioAuthApiInterface].
     */
    @JvmStatic
    fun getInstance(): VelsaVioAuthApiInterface {
        return instance
            ?: error("Initialize the VelsaVioAuthApiClient provider first.")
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
            sdkName = "velsavio-auth-android",
            sdkVersion = "1.17.1",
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
     * Initializes the client based on the specified auth configuration.
     *
     * @param context                     The application context.
     * @param clientConfiguration         The configuration for the VelsaVio auth API client.
     * @param eventTrackingConfiguration  The configuration for the VelsaVio auth API analytics.
     * @param interceptor                 An optional interceptor handed to the VelsaVio auth API client.
     * @param tokenManager                An optional token manager that supplies and refreshes the access token.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(IllegalStateException::class)
    fun initialize(
        context: Context,
        clientConfiguration: AuthClientConfiguration,
        eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
        interceptor: Interceptor? = null,
        tokenManager: TokenManager? = null
    ): VelsaVioAuthApiInterface {
        if (instance != null) error("Start using the getInstance() method since VelsaVioAuthApiClient has already been initialized.")
        synchronized(this) {
            if (instance == null) {
                val analyticsClient = setupAnalyticsClient(context, eventTrackingConfiguration)
                instance = VelsaVioAuthApiClient(
                    context = context.applicationContext,
                    authClientConfiguration = clientConfiguration,
                    eventTrackingConfiguration = eventTrackingConfiguration,
                    analyticsClient = analyticsClient,
                    interceptor = interceptor,
                    tokenManager = tokenManager
                )
            }
        }
        return instance
            ?: error("Initialize the VelsaVioAuthApiClient provider first.")
    }
}
