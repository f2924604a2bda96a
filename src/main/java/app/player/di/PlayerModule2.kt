/*
 * Supplies the video player's configuration, loaders and event listeners to Dagger through
 * provider functions in a companion object. createPlayer builds the central MpfConfiguration, and
 * createClientConfiguration and createReceiverConfiguration unwrap parts of it, so most loaders
 * here depend on createPlayer having run. Feature flags choose between working loaders and empty
 * ones for live ads and bookmarks, so callers always receive a loader. createPlayer also launches
 * a coroutine that later sets the access token on the client configuration it built, after that
 * configuration has already been returned.
 */
package app.player.di

import android.app.Application
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import app.analytics3.AnalyticsTracker
import app.config5.ApiKeyResolver
import app.env.Environment2
import app.playback.preplay.AdvertisingIdProvider
import preplay.AdvertisingIdSource
import app.privacy.PrivacyInteractor
import ccpa.CcpaRepository
import app.di5.Supplier
import com.privoza.delta.featureflag.FeatureFlagKey
import app.features.FeatureKey.BOOKMARKS_ENABLED
import app.features.FeatureKey.ENABLE_ADS
import app.features.FeatureKey.SITE_SECTION_DEBUG_STRING
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import network.UserAgentProvider
import app.profile.ProfileRepository
import resources.R
import com.conviva.sdk.ConvivaSdkConstants
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.launch
import com.privoza.delta.common.AppServiceKeys
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.Network
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.videoplayer.mpf.EmptyBookMarkLoader
import com.privoza.delta.videoplayer.mpf.EmptyLiveAdMetadataLoader
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.videoplayer.mpf.cast.CastEventRelay
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration
import com.valroto.android.video.player.api.cast.services.DefaultCastPlaybackLoader
import com.valroto.android.video.player.api.cast.services.DefaultCastResumeLoader
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.configuration.FilmStripSpec
import com.valroto.android.video.player.api.configuration.Privacy
import com.valroto.android.video.player.api.services.DefaultBookMarkLoader
import com.valroto.android.video.player.api.services.DefaultConcurrencyMonitor
import com.valroto.android.video.player.api.services.DefaultFilmStripLoader
import com.valroto.android.video.player.api.services.DefaultLiveAssetMetadataLoader
import com.valroto.android.video.player.api.services.DefaultMediaMetadataLoader
import com.valroto.android.video.player.api.services.DefaultMediaPlaybackLoader
import com.valroto.android.video.player.api.services.UpLynkLiveAdMetadataLoader
import com.valroto.android.video.player.args.ParcelableBookMarkLoader
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor
import com.valroto.android.video.player.args.ParcelableFilmStripLoader
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader
import com.valroto.android.video.player.initializer.EnvironmentType
import com.valroto.android.video.player.initializer.FoxPlayerSDKInitializer
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener
import com.valroto.android.video.player.listener.logging.LoggingEventListener
import com.valroto.android.video.player.listener.mux.MuxEventListener
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener
import com.valroto.android.video.player.loaders.MediaMetadataLoader
import config.mapping.ConfigRepository
import dagger.Provides
import errors.PlayerErrorProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class PlayerModule {

    companion object {

        /**
         * Wraps the Application in an AdvertisingIdProvider and exposes it only through the
         * AdvertisingIdSource interface.
         */
        @Provides
        fun createCore(app: Application) : AdvertisingIdSource = AdvertisingIdProvider(app)

        /**
         * The ENABLE_ADS flag is read each time this provider runs. When the flag is on, live ad
         * metadata comes from the UpLynk loader. When it is off, an empty loader stands in, so
         * injection never fails for lack of an ad loader.
         */
        @Provides
        fun createLiveAdMetadataLoader(
            configuration: ClientConfiguration,
            featureFlagReader: FeatureFlagReader
        ) : ParcelableLiveAdMetadataLoader = if (featureFlagReader.isEnabled(ENABLE_ADS)) {
            UpLynkLiveAdMetadataLoader(configuration)
        } else {
            EmptyLiveAdMetadataLoader()
        }

        /**
         * Built from the same ClientConfiguration as the other loaders, so it sees the headers,
         * timeouts and token set up in createPlayer.
         */
        @Provides
        fun createLiveAssetMetadataLoader(app: Application, configuration: ClientConfiguration) :
                ParcelableLiveAssetMetadataLoader = DefaultLiveAssetMetadataLoader(app, configuration)

        /**
         * Same flag pattern as the live ad loader. When BOOKMARKS_ENABLED is off, an empty loader
         * is injected instead of the default one.
         */
        @Provides
        fun createBookMarkLoader (
            configuration: ClientConfiguration,
            featureFlagReader: FeatureFlagReader
        ) : ParcelableBookMarkLoader = if (featureFlagReader.isEnabled(BOOKMARKS_ENABLED)) {
            DefaultBookMarkLoader(configuration, null)
        } else {
            EmptyBookMarkLoader()
        }

        /**
         * Carries no scope annotation here, so each injection builds a new relay unless scoping is
         * set elsewhere.
         */
        @Provides
        fun createCastManager() : CastEventRelay = CastEventRelay()

        @Provides
        fun createCastPlaybackLoader(configuration: ReceiverConfiguration) :
                ParcelableCastPlaybackLoader = DefaultCastPlaybackLoader(configuration)

        /**
         * Resuming a cast session depends on the media metadata loader from
         * createMediaMetadataLoader, as well as on the receiver configuration.
         */
        @Provides
        fun createCastResumeLoader(
            configuration: ReceiverConfiguration,
            mediaLoader: ParcelableMediaMetadataLoader
        ) : ParcelableCastResumeLoader = DefaultCastResumeLoader(configuration, mediaLoader)

        /**
         * Unwraps the client configuration from MpfConfiguration. Every provider that takes a
         * ClientConfiguration therefore depends on createPlayer.
         */
        @Provides
        fun createClientConfiguration(configuration: MpfConfiguration) : ClientConfiguration =
            configuration.clientConfiguration

        @Provides
        fun createConcurrencyMonitor(app: Application, configuration: ClientConfiguration) :
                ParcelableConcurrencyMonitor = DefaultConcurrencyMonitor(app, configuration)

        /**
         * A null session token is turned into an empty string. The SDK log level is passed as the
         * ordinal of LogLevel.NONE, not as the enum value itself.
         */
        @Provides
        fun createConvivaListener(configuration: MpfConfiguration) : ConvivaEventListener =
            ConvivaEventListener(
                configuration.sessionToken ?: "",
                configuration.deviceToken,
                ConvivaSdkConstants.LogLevel.NONE.ordinal
            )

        @Provides
        fun createFilmStripLoader(configuration: ClientConfiguration) : ParcelableFilmStripLoader =
            DefaultFilmStripLoader(configuration)

        /**
         * Always passes EnvironmentType.PRODUCTION, whatever the build flavor. This differs from
         * createPlayer, where debug mode follows Environment2.
         */
        @Provides
        fun createLoggingListener(keyring: AppServiceKeys) : LoggingEventListener =
            LoggingEventListener(keyring.datadogToken, EnvironmentType.PRODUCTION)

        @Provides
        fun createMediaMetadataLoader(app: Application, configuration: ClientConfiguration) :
                ParcelableMediaMetadataLoader = DefaultMediaMetadataLoader(app, configuration)

        /**
         * Builds the metadata loader configuration around the device id. The site section is
         * overridden only when the SITE_SECTION_DEBUG_STRING flag holds text. For example, "" or "
         * " keeps the default site section, while "qa" sets siteSection to "qa".
         */
        @Provides
        fun createMediaMetadataConfiguration (
            featureFlagReader: FeatureFlagReader,
            deviceId: String
        ) : MediaMetadataLoader.Configuration {
            val metadataDebugParam = featureFlagReader.getString(SITE_SECTION_DEBUG_STRING)
            return MediaMetadataLoader.Configuration(
                provider = MediaMetadataLoader.Configuration.Provider.Builder()
                    .deviceId(deviceId)
                    .build()
            ).also {
                if (!metadataDebugParam.isBlank()) {
                    it.siteSection = metadataDebugParam
                }
            }
        }

        /**
         * Builds the client configuration from the display size, remote config, feature flags,
         * privacy state and user agent, and initializes the player SDK when a "content" API entry
         * exists. It then returns an MpfConfiguration wrapping that configuration together with
         * the privacy interactor and the three suppliers. The JWT is attached asynchronously
         * afterwards, so the first requests made with this configuration may run without a token.
         */
        @Provides
        fun createPlayer(
            app: Application,
            buildFlavor: Environment2,
            playerErrorProvider: PlayerErrorProvider,
            adobePrivacyInteractor: PrivacyInteractor,
            dispatcher: Supplier<*>,
            foxAnalyticsProvider: Supplier<*>,
            velsaVioProfileApiRxWrapper: Supplier<*>,
            dispatcherProvider: CoroutineDispatchers,
            frontDoorPlugin: EnvironmentSettings,
            deviceId: String,
            dcgConfigRepository: ConfigRepository,
            featureFlagReader: FeatureFlagReader,
            userAgentProvider: UserAgentProvider,
            ccpaRepository: CcpaRepository
        ) : MpfConfiguration {
            // Point.x receives the display width and Point.y the height, in pixels. These are
            // passed below as the device width and height.
            val screenSize = app.getSystemService(WindowManager::class.java).defaultDisplay
                .run { Point().also { getSize(it) } }

            // An empty string means no ad debugging. Any other value becomes a traceId ad
            // parameter further down.
            val adDebugString = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.AD_DEBUG_STRING)

            // Read once for the Conviva settings and the API lookup. The key resolver below calls
            // mappedConfig() again rather than reusing this value.
            val config = dcgConfigRepository.mappedConfig()

            val conviva = config.analytics.conviva
            val apiKeyRetriever = ApiKeyResolver(
                dcgConfig = dcgConfigRepository.mappedConfig(),
                context = app.applicationContext
            )
            // If the config has no "content" API entry, the SDK is not initialized here, but the
            // configuration is still built and returned.
            config.getApi("content")?.let {
                FoxPlayerSDKInitializer.initialize(apiKeyRetriever.getApiKey(it))
            }
            // The small film strip spec is chosen on small screens and the large one otherwise.
            // The read timeout of 60000 ms is 60 seconds. Debug mode is on for every flavor except
            // PROD. The Conviva gateway URL and customer key are null when the analytics config
            // has no Conviva section.
            val clientConfiguration = ClientConfiguration.Builder()
                .setFilmStripSpec(
                    if (CommonUtils.isSmallScreen(app.resources))
                        FilmStripSpec.small
                    else
                        FilmStripSpec.large
                )
                .setBaseApiUrl("https://127.0.01/")
                .setDeviceHeight(screenSize.y)
                .setDeviceWidth(screenSize.x)
                .setRequestHeaders(mapOf("User-Agent" to userAgentProvider.userAgent))
                .setOsName("Android")
                .setOsVersion(Build.VERSION.RELEASE)
                .setIncludeAdditionalFields(true)
                .setLoaderInterceptor(playerErrorProvider.loaderInterceptor)
                .setReadTimeOutMs(60000)
                .setIsDebugMode(buildFlavor != Environment2.PROD)
                .setMaxResolution(ClientConfiguration.MaxResolution.RES_720P)
                .setConvivaLogLevel(4)
                .setConvivaGatewayUrl(conviva?.touchstone?.url)
                .setConvivaCustomerKey(conviva?.customerKey)

                // The device id is not sent for the Fox News International store
                .apply { if (frontDoorPlugin.store != Network.FOXNEWSINTERNATIONAL) setDeviceId(deviceId) }

            // Adds the debug string as the single entry of the ad parameter map. With an empty
            // flag, no ad debug parameters are set at all.
            if (adDebugString.isNotEmpty())
                clientConfiguration.setAdDebugParameters(
                    mapOf("traceId" to adDebugString)
                )

            // Privacy is attached only for a non-blank CCPA string. The string is read twice, once
            // for the check and once for the Privacy value, together with the current logged-in
            // state.
            if (ccpaRepository.privacyString().isBlank().not()) {
                clientConfiguration.setPrivacy(
                    Privacy(ccpaRepository.privacyString(), AnalyticsTracker.getIsLoggedIn())
                )
            }

            // The builder is turned into a client configuration here, before the token arrives.
            val configuration = clientConfiguration.create()

            // The coroutine is launched without waiting, so the configuration is returned before
            // the token arrives. The token and its expiration are set on that configuration later,
            // whenever runWithAccessToken delivers them.
            dispatcherProvider.launch {
                // The supplier's value is cast to ProfileRepository. If it yields any other type,
                // the cast throws inside the coroutine rather than during injection.
                with(velsaVioProfileApiRxWrapper.get() as ProfileRepository) {
                    runWithAccessToken { token ->
                        withContext(Dispatchers.IO) {
                            // The expiration is read fresh from the repository each time a token
                            // is delivered, so it matches the latest token rather than the state
                            // at launch.
                            val newExpiration = (velsaVioProfileApiRxWrapper.get() as ProfileRepository).tokenExpiration
                            // A token is applied only when it is non-empty and its expiration is
                            // not 0L. A zero expiration leaves the configuration without any
                            // access token; a missing one leaves the expiration unset.
                            if (!token.isNullOrEmpty() && newExpiration?.let { it != 0L } != false) {
                                configuration.setJwtAccessToken(token)
                                newExpiration?.let { configuration.setJwtAccessTokenExpiration(it) }
                            }
                        }
                    }
                }
            }

            // The suppliers are passed through unchanged for later use by the player.
            return MpfConfiguration(
                configuration,
                adobePrivacyInteractor,
                dispatcher,
                foxAnalyticsProvider,
                velsaVioProfileApiRxWrapper
            )
        }

        /**
         * Takes no injected inputs and always uses the same fixed environment key string.
         */
        @Provides
        fun createMuxListener() : MuxEventListener = MuxEventListener("MUX_ENV_KEY_PLACEHOLDER")

        /**
         * Shares the client configuration with the metadata loaders, so playback requests carry
         * the same headers and token.
         */
        @Provides
        fun createMediaPlaybackLoader(app: Application, configuration: ClientConfiguration) :
                ParcelableMediaPlaybackLoader = DefaultMediaPlaybackLoader(app, configuration)

        /**
         * Unwraps the receiver configuration from MpfConfiguration. The cast playback and resume
         * loaders therefore depend on createPlayer as well.
         */
        @Provides
        fun createReceiverConfiguration(configuration: MpfConfiguration) : ReceiverConfiguration =
            configuration.receiverConfiguration

        /**
         * The return type is inferred as VASTAdListener. The listener is built from the
         * application, a fixed name string, the raw OM SDK script resource, a JSON string literal
         * and a false flag.
         */
        @Provides
        fun createVastAdListener(app: Application) = VASTAdListener(
            app,
            "fox",
            R.raw.omsdk_v1,
            "{\"v\":\"1.2.22\"}",
            false
        )
    }
}
