/*
 * Keeps one VelsaVioProductApiInterface for the whole process. initialize builds an
 * AnalyticsClient from the event tracking settings and the device model, then passes it with the
 * client configuration to a new VelsaVioProductApiClient and stores the result. getInstance
 * returns that stored object and throws until initialize has run. Calling initialize a second time
 * throws instead of replacing the object. destroy clears it under the same lock, so initialize can
 * run again afterwards.
 */
package com.valroto.android.velsavio.product.api.provider

import android.content.Context
import android.os.Build
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.enums.Environment
import com.valroto.android.velsavio.common.analytics.enums.Platform
import com.valroto.android.velsavio.common.analytics.enums.Tracker
import com.valroto.android.velsavio.product.api.client.VelsaVioProductApiClient
import com.valroto.android.velsavio.product.api.client.VelsaVioProductApiInterface
import com.valroto.android.velsavio.product.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.product.api.configuration.ProductClientConfiguration
import okhttp3.Interceptor

/**
 * Provider responsible for exposing the [VelsaVioProductApiInterface] singleton instance. This provider initializes the
 * an instance of [AnalyticsClient] and passes it to the [VelsaVioProductApiInterface] implementation.
 */
object VelsaVioProductApiProvider {
    /**
     * Case-insensitive prefix of Build.MODEL that selects the FIREOS platform.
     */
    private const val AMAZON_FIRE_TV_MODEL = "AFT"
    /**
     * Volatile so that getInstance, which reads without the lock, sees the value written inside
     * initialize's synchronized block.
     */
    @Volatile
    private var instance: VelsaVioProductApiInterface? = null
    /**
     * The same tracker is passed into every AnalyticsConfiguration this provider builds.
     */
    private val tracker: Tracker = Tracker.DATADOG

    /**
     * Destroys the instance.
     */
    @JvmStatic
    @Synchronized
    fun destroy() {
        // Shares the object lock with initialize's synchronized block, so clearing cannot
        // interleave with creation.
        instance = null
    }

    /**
     * Gets the singleton instance of [VelsaVioProductApiInterface].
     *
     * @return An instance of [VelsaVioProductApiInterface].
     */
    @JvmStatic
    fun getInstance(): VelsaVioProductApiInterface {
        return instance
            ?: error("Initialize the VelsaVioProductApiClient provider first.")
    }

    private fun setupAnalyticsClient(context: Context, eventTrackingConfiguration: EventTrackingConfiguration): AnalyticsClient {
        // A null Build.MODEL makes the safe call yield null, which fails the == true test and
        // falls to ANDROID; for example, "AFTMM" gives FIREOS.
        val platform = if (Build.MODEL?.startsWith(AMAZON_FIRE_TV_MODEL, true) == true) {
            Platform.FIREOS
        } else {
            Platform.ANDROID
        }

        // DEVELOPMENT is kept only if its string form equals "prod"; in every other case
        // PRODUCTION is used.
        val environment = Environment.DEVELOPMENT.let {
            if ("prod" == it.toString()) {
                it
            } else {
                Environment.PRODUCTION
            }
        }

        val analyticsConfiguration = AnalyticsConfiguration(
            apiKey = "datadogDevClientToken",
            url = "https://http-intake.logs.datadoghq.com/api/v2/logs",
            sdkName = "velsavio-product-android",
            sdkVersion = "1.9.0",
            sdkCommonVersion = "1.29.0-release",
            applicationId = eventTrackingConfiguration.applicationId,
            sessionId = eventTrackingConfiguration.sessionId,
            platform = platform,
            environment = environment,
            eventLogging = eventTrackingConfiguration.eventLogging,
            tracker = tracker
        )

        // Hands the analytics client the application context rather than the context the caller
        // passed in.
        return AnalyticsClient.initialize(context.applicationContext, analyticsConfiguration)
    }

    /**
     * Initializes the client based on the specified product configuration.
     *
     * @param context                     The application context.
     * @param clientConfiguration         The configuration for the VelsavioProduct API client.
     * @param eventTrackingConfiguration  The configuration for the VelsavioProduct API analytics.
     * @param interceptor                 An optional interceptor handed to the VelsavioProduct API client.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(IllegalStateException::class)
    fun initialize(
        context: Context,
        clientConfiguration: ProductClientConfiguration,
        eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true),
        interceptor: Interceptor? = null
    ): VelsaVioProductApiInterface {
        // Fast check without the lock: once an instance exists, any further initialize call throws
        // here.
        if (instance != null) error("Start using the getInstance() method since VelsaVioProductApiClient has already been initialized.")
        synchronized(this) {
            // Second check inside the lock, so two threads that both passed the first check create
            // only one client.
            if (instance == null) {
                val analyticsClient = setupAnalyticsClient(context, eventTrackingConfiguration)
                instance = VelsaVioProductApiClient(context = context.applicationContext,
                    productClientConfiguration = clientConfiguration,
                    eventTrackingConfiguration = eventTrackingConfiguration,
                    analyticsClient = analyticsClient,
                    interceptor = interceptor)
            }
        }
        // This error is reached only if destroy clears the instance between the synchronized block
        // and this read.
        return instance
            ?: error("Initialize the VelsaVioProductApiClient provider first.")
    }
}
