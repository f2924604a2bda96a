package com.valroto.android.velsavio.profile.api.provider

import android.content.Context
import android.os.Build
import com.valroto.android.velsavio.TokenManager
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.enums.Environment
import com.valroto.android.velsavio.common.analytics.enums.Platform
import com.valroto.android.velsavio.common.analytics.enums.Tracker
import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiClient
import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiInterface
import com.valroto.android.velsavio.profile.api.client.VenuBaseUrl
import com.valroto.android.velsavio.profile.api.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.profile.api.configuration.ProfileClientConfiguration
import okhttp3.Interceptor

/**
 * This class is responsible for initializing and maintaining singleton instance of [VelsaVioProfileApiClient].
 */
object VelsaVioProfileApiProvider {
    /**
     * Compared case-insensitively against the whole model string, so only an exact "AFT" model
     * maps to Fire OS; longer model names stay Android.
     */
    private const val AMAZON_FIRE_TV_MODEL = "AFT"

    /**
     * The apiInstance field represents the instance of the VelsaVioProfileApiClient class.
     * If this field is not null, then the VelsaVioProfileApiClient class has already been initialized.
     */
    @Volatile
    private var apiInstance: VelsaVioProfileApiInterface? = null

    /**
     * The analytics tracker used for recording profile events.
     */
    private val tracker = Tracker.DATADOG

    /**
     * Clears the stored VelsaVioProfileApiClient instance.
     */
    @JvmStatic
    @Synchronized
    fun destroy() {
        apiInstance = null
    }

    /**
     * This method makes sure that an existing instance of the VelsaVioProfileApiClient class is returned.
     * This method will throw an IllegalStateException error if VelsaVioProfileApiClient is not yet initialized.
     *
     * @return An instance of the VelsaVioProfileApiClient class is returned if it already exists.
     */
    @JvmStatic
    fun getInstance(): VelsaVioProfileApiInterface = apiInstance ?: throw IllegalStateException(
        ERROR_INSTANCE_NOT_INITIALIZED)

    /**
     * This is the simplest method of initializing the VelsaVio Profile Service.
     *
     * @param[context] Parameter used to pass in the Context.
     * @param[clientConfiguration] Profile API configuration.
     * @return An instance of the VelsaVioProfileApiClient is returned.
     * This instance is created if VelsaVioProfileApiClient has not been initialized or loaded before.
     */
    @JvmStatic
    fun initialize(
        context: Context,
        clientConfiguration: ProfileClientConfiguration
    ): VelsaVioProfileApiInterface {
        // Event tracking is enabled by default when the caller supplies no tracking configuration.
        return initialize(
            context,
            clientConfiguration,
            EventTrackingConfiguration(true))
    }

    /**
     * Builds a fresh analytics client on each call; initialize only reaches this once per
     * successful initialization.
     */
    private fun setupAnalyticsClient(context: Context, eventTrackingConfiguration: EventTrackingConfiguration): AnalyticsClient {
        // A null Build.MODEL falls back to Android rather than failing.
        val platform = Build.MODEL?.let {
            if (it.equals(AMAZON_FIRE_TV_MODEL, true)) Platform.FIREOS else Platform.ANDROID
        } ?: run { Platform.ANDROID }
        // DEVELOPMENT is passed in, and any environment whose string is not "prod" becomes
        // PRODUCTION, so this always yields PRODUCTION unless DEVELOPMENT's string is "prod".
        val environment = Environment.DEVELOPMENT.let { inputEnv ->
            if ("prod" != inputEnv.toString()) Environment.PRODUCTION else inputEnv
        }
        // Logging on or off is taken from eventLogging; the client is still built when logging is
        // disabled.
        val configuration = AnalyticsConfiguration(
            apiKey = "<DATADOG_CLIENT_TOKEN>",
            url = "https://http-intake.logs.datadoghq.com/api/v2/logs",
            sdkName = "velsavio-profile-android",
            sdkVersion = "2.32.0",
            sdkCommonVersion = "1.32.0-release",
            applicationId = eventTrackingConfiguration.applicationId,
            sessionId = eventTrackingConfiguration.sessionId,
            platform = platform,
            environment = environment,
            eventLogging = eventTrackingConfiguration.eventLogging,
            tracker = tracker,
        )

        // The application context is passed so the analytics client does not hold on to an
        // Activity.
        return AnalyticsClient.initialize(context.applicationContext, configuration)
    }

    /**
     * This is the simplest method of initializing the VelsaVio Profile Service.
     * This method can be used to enable or disable event tracking and set custom applicationId and sessionId.
     *
     * @param[context] Parameter used to pass in the Context.
     * @param[clientConfiguration] Profile API configuration.
     * @param[eventTrackingConfiguration] The object for the event tracking configuration.
     * @return An instance of the VelsaVioProfileApiClient is returned.
     * This instance is created if VelsaVioProfileApiClient has not been initialized or loaded before.
     */
    @JvmStatic
    fun initialize(
        context: Context,
        clientConfiguration: ProfileClientConfiguration,
        eventTrackingConfiguration: EventTrackingConfiguration
    ): VelsaVioProfileApiInterface {
        // No interceptor and no token manager, so clientConfiguration must carry a jwtAccessToken
        // or the primary initialize throws.
        return initialize(
            context,
            clientConfiguration,
            eventTrackingConfiguration,
            null,
            null
        )
    }

    /**
     * This is the simplest method of initializing the VelsaVio Profile Service.
     * This method can also be used to setup the client-side interceptor.
     *
     * @param[context] Parameter used to pass in the Context.
     * @param[clientConfiguration] Profile API configuration.
     * @param[eventTrackingConfiguration] The object for the event tracking configuration.
     * @param[interceptor] The client-side interceptor.
     * @return An instance of the VelsaVioProfileApiClient is returned.
     * This instance is created if VelsaVioProfileApiClient has not been initialized or loaded before.
     */
    @JvmStatic
    fun initialize(
        context: Context,
        clientConfiguration: ProfileClientConfiguration,
        eventTrackingConfiguration: EventTrackingConfiguration,
        interceptor: Interceptor?
    ): VelsaVioProfileApiInterface {
        // Passing a null token manager here has the same access-token requirement as above.
        return initialize(
            context,
            clientConfiguration,
            eventTrackingConfiguration,
            interceptor,
            null,
        )
    }

    /**
     * Initializes the VelsaVio Profile Service with a token manager.
     *
     * @param[context] Parameter used to pass in the Context.
     * @param[clientConfiguration] Profile API configuration.
     * @param[eventTrackingConfiguration] The object for the event tracking configuration.
     * @param[interceptor] The client-side interceptor.
     * @param[tokenManager] SDK client's implementation of the Token Manager class.
     * @return An instance of the VelsaVioProfileApiClient is returned.
     * This instance is created if VelsaVioProfileApiClient has not been initialized or loaded before.
     */
    @JvmStatic
    fun initialize(
        context: Context,
        clientConfiguration: ProfileClientConfiguration,
        eventTrackingConfiguration: EventTrackingConfiguration,
        interceptor: Interceptor?,
        tokenManager: TokenManager?
    ): VelsaVioProfileApiInterface {
        // Defaults to the production Venu base URL; use the primary overload to target another.
        return initialize(
            context = context,
            clientConfiguration = clientConfiguration,
            eventTrackingConfiguration = eventTrackingConfiguration,
            interceptor = interceptor,
            tokenManager = tokenManager,
            venuBaseUrl = VenuBaseUrl.Production(),
        )
    }

    /**
     * This is the primary initialize method. The other initialize
     * methods call this initialize method.
     *
     * @param[context] Parameter used to pass in the Context.
     * @param[clientConfiguration] Profile API configuration.
     * @param[eventTrackingConfiguration] The object for the event tracking configuration.
     * @param[interceptor] The client-side interceptor.
     * @param[venuBaseUrl] URL associated with the Venu service.
     * @param[tokenManager] SDK client's implementation of the Token Manager class.
     * @return An instance of the VelsaVioProfileApiClient is returned.
     * This instance is created if VelsaVioProfileApiClient has not been initialized or loaded before.
     */
    @JvmStatic
    fun initialize(
        context: Context,
        clientConfiguration: ProfileClientConfiguration,
        eventTrackingConfiguration: EventTrackingConfiguration,
        interceptor: Interceptor?,
        tokenManager: TokenManager?,
        venuBaseUrl: VenuBaseUrl,
    ): VelsaVioProfileApiInterface  {
        // Checked before the singleton test, so bad credentials throw even when an instance
        // already exists.
        if (tokenManager == null && clientConfiguration.jwtAccessToken == null) {
            throw IllegalStateException("Access token or token manager is required.")
        }

        // Fast path outside the lock: a second initialize fails instead of returning the existing
        // instance.
        if (apiInstance != null) {
            throw IllegalStateException(
                ERROR_INSTANCE_ALREADY_INITIALIZED
            )
        }
        // Double-checked under the lock so two racing first calls build only one client; the loser
        // silently returns the winner's instance instead of throwing.
        synchronized(this) {
            if (apiInstance == null) {
                // Analytics setup runs inside the lock, only when a client is actually created.
                val client = setupAnalyticsClient(context, eventTrackingConfiguration)
                // The application context is stored to avoid keeping a short-lived context alive
                // in this singleton.
                apiInstance = VelsaVioProfileApiClient(
                    context.applicationContext,
                    clientConfiguration,
                    eventTrackingConfiguration,
                    client,
                    interceptor,
                    tokenManager,
                    venuBaseUrl,
                )
            }
        }
        // Reads the field again; a concurrent destroy between the lock and here makes this throw.
        return apiInstance ?: throw IllegalStateException(
            ERROR_INSTANCE_NOT_INITIALIZED)
    }
}
