package com.privoza.delta.videoplayer.inject

import android.app.Application
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.WindowManager

import com.conviva.sdk.ConvivaSdkConstants
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.KeyRing
import com.privoza.delta.common.inject.DeviceId
import com.privoza.delta.common.inject.DeviceIdUUID
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.videoplayer.R
import com.privoza.delta.videoplayer.error.PlayerErrorProvider
import com.privoza.delta.videoplayer.mpf.DisabledAdMetadataLoader
import com.privoza.delta.videoplayer.mpf.DisabledBookmarkLoader
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.videoplayer.mpf.OnlineStreamMediaAdapter
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter
import com.privoza.delta.videoplayer.mpf.cast.CastEventSource
import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource
import com.privoza.delta.videoplayer.playback.preplay.repository.AdvertisingIdRepository
import com.privoza.delta.videoplayer.playback.preplay.repository.GoogleAdvertisingIdRepository
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration
import com.valroto.android.video.player.api.cast.services.DefaultCastPlaybackLoader
import com.valroto.android.video.player.api.cast.services.DefaultCastResumeLoader
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import com.valroto.android.video.player.api.configuration.FilmStripSpec
import com.valroto.android.video.player.api.services.DefaultBookMarkLoader
import com.valroto.android.video.player.api.services.DefaultConcurrencyMonitor
import com.valroto.android.video.player.api.services.DefaultFilmStripLoader
import com.valroto.android.video.player.api.services.DefaultLiveAssetMetadataLoader
import com.valroto.android.video.player.api.services.DefaultMediaMetadataLoader
import com.valroto.android.video.player.api.services.DefaultMediaPlaybackLoader
import com.valroto.android.video.player.api.services.UpLynkLiveAdMetadataLoader
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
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
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener
import com.valroto.android.video.player.listener.logging.LoggingEventListener
import com.valroto.android.video.player.listener.mux.MuxEventListener
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener
import com.valroto.android.video.player.loaders.MediaMetadataLoader

import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * Passed as the only argument to MuxEventListener in provideMuxListener.
 */
private const val MUX_TOKEN = "MUX_ENV_KEY_PLACEHOLDER"

/**
 * DI module for components of the MPF
 */
@Module
abstract class MpfModule {

    /**
     * Requests for MediaMetadataLoader are served by the application-scoped
     * ParcelableMediaMetadataLoader from provideMediaLoader, so both types resolve to the same
     * instance.
     */
    @Binds
    abstract fun bindMediaLoader(loader: ParcelableMediaMetadataLoader): MediaMetadataLoader

    @Binds
    abstract fun bindStreamMediaAdapter(mediaAdapter: OnlineStreamMediaAdapter): StreamMediaAdapter

    /**
     * RelayingCastEventSource is application-scoped in provideCastEventSource, so everyone asking
     * for either type shares one relay.
     */
    @Binds
    abstract fun bindCastEventSource(eventSource: RelayingCastEventSource): CastEventSource

    companion object {
        @ApplicationScope
        @Provides
        fun provideMediaLoader(app: Application, clientConfiguration: ClientConfiguration): ParcelableMediaMetadataLoader {
            return DefaultMediaMetadataLoader(app, clientConfiguration)
        }

        @ApplicationScope
        @Provides
        fun provideCastEventSource(): RelayingCastEventSource = RelayingCastEventSource()

        /**
         * Built once per application. The client and receiver configuration providers read from
         * this instance instead of building their own, which keeps them consistent.
         */
        @ApplicationScope
        @Provides
        fun provideMpfConfiguration(
            app: Application,
            buildFlavor: BuildFlavor,
            playerErrorProvider: PlayerErrorProvider,
            segmentWrapper: SegmentWrapper,
            adobePrivacyInteractor: AdobePrivacyInteractor,
            featureFlagReader: FeatureFlagReader,
            frontDoorPlugin: FrontDoorPlugin,
            @DeviceIdUUID deviceId: String
        ): MpfConfiguration {
            // The film strip size follows the screen class. Debug mode is on for every flavor
            // except PROD. The read timeout is 60_000 ms, which is 60 s. The SDR and 720p caps set
            // here are later mapped into the metadata loader configuration.
            val clientBuilder = ClientConfiguration.Builder()
                .setFilmStripSpec(if (CommonUtils.isSmallScreen(app.resources)) FilmStripSpec.small else FilmStripSpec.large)
                .setBaseApiUrl("https://127.0.01/")
                .setIncludeAdditionalFields(true)
                .setRequestHeaders(HashMap())
                .setLoaderInterceptor(playerErrorProvider.interceptor)
                .setReadTimeOutMs(60_000)
                .setIsDebugMode(buildFlavor != BuildFlavor.PROD)
                .setMaxColorSpace(ClientConfiguration.MaxColorSpace.SDR)
                .setMaxResolution(ClientConfiguration.MaxResolution.RES_720P)

            // For one front door the builder is given no device id. Every other front door sends
            // the @DeviceIdUUID value.
            if (frontDoorPlugin.frontDoor != FrontDoor.FOXNEWSINTERNATIONAL) {
                clientBuilder.setDeviceId(deviceId)
            }

            // create() runs only after the optional device id step, so the id is included when it
            // was set.
            return MpfConfiguration(
                clientBuilder.create(),
                segmentWrapper,
                adobePrivacyInteractor
            )
        }

        /**
         * Not scoped itself, but it reads from the single application-scoped MpfConfiguration
         * rather than building a new one.
         */
        @Provides
        fun provideClientConfiguration(configuration: MpfConfiguration): ClientConfiguration {
            return configuration.clientConfiguration
        }

        @Provides
        fun provideReceiverConfiguration(configuration: MpfConfiguration): ReceiverConfiguration {
            return configuration.receiverConfiguration
        }

        /**
         * Unscoped, so each injection gets a new monitor built from the shared client
         * configuration.
         */
        @Provides
        fun provideConcurrencyMonitor(app: Application, configuration: ClientConfiguration): ParcelableConcurrencyMonitor {
            return DefaultConcurrencyMonitor(app, configuration)
        }

        /**
         * The resume loader gets the same application-scoped metadata loader as
         * MediaMetadataLoader consumers.
         */
        @Provides
        fun provideCastResumeLoader(
            configuration: ReceiverConfiguration,
            mediaLoader: ParcelableMediaMetadataLoader
        ): ParcelableCastResumeLoader {
            return DefaultCastResumeLoader(configuration, mediaLoader)
        }

        @Provides
        fun provideCastPlaybackLoader(configuration: ReceiverConfiguration): ParcelableCastPlaybackLoader {
            return DefaultCastPlaybackLoader(configuration)
        }

        /**
         * Unscoped, so the ENABLE_ADS flag is read on every injection. A flag change affects only
         * loaders injected afterwards. With the flag off, DisabledAdMetadataLoader is returned
         * instead of the UpLynk loader.
         */
        @Provides
        fun provideAdMetadataLoader(configuration: ClientConfiguration, featureFlagReader: FeatureFlagReader): ParcelableLiveAdMetadataLoader {
            val adLoaderImpl =
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ADS)) UpLynkLiveAdMetadataLoader(configuration) else DisabledAdMetadataLoader()
            return adLoaderImpl
        }

        @Provides
        fun provideFilmStripLoader(configuration: ClientConfiguration): ParcelableFilmStripLoader {
            return DefaultFilmStripLoader(configuration)
        }

        @Provides
        fun provideBookmarkLoader(configuration: ClientConfiguration, featureFlagReader: FeatureFlagReader): ParcelableBookMarkLoader {

            // Read on each injection like the ad flag. When BOOKMARKS_ENABLED is off,
            // DisabledBookmarkLoader is used. Otherwise the default loader is built with null as
            // its second argument.
            val loader = if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.BOOKMARKS_ENABLED))
                DefaultBookMarkLoader(configuration, null) else DisabledBookmarkLoader()

            return loader
        }

        @Provides
        fun provideAssetLoader(app: Application, configuration: ClientConfiguration): ParcelableLiveAssetMetadataLoader {
            return DefaultLiveAssetMetadataLoader(app, configuration)
        }

        @Provides
        fun providePlaybackLoader(app: Application, configuration: ClientConfiguration): ParcelableMediaPlaybackLoader {
            return DefaultMediaPlaybackLoader(app, configuration)
        }

        /**
         * Each injection creates a new VAST listener, which is given the raw R.raw.omsdk_v1
         * resource along with fixed string and boolean arguments.
         */
        @Provides
        fun provideVastAdListener(app: Application): VASTAdListener {
            return VASTAdListener(
                app,
                "fox",
                R.raw.omsdk_v1,
                "{\"v\":\"1.2.22\"}",
                false
            )
        }

        /**
         * The environment is always PRODUCTION, whatever the build flavor, unlike the client
         * configuration's debug mode, which follows the flavor.
         */
        @Provides
        fun provideLoggingEventListener(keyRing: KeyRing): LoggingEventListener {
            return LoggingEventListener(keyRing.datadogKey, EnvironmentType.PRODUCTION)
        }

        @Provides
        fun provideMuxListener(): MuxEventListener {
            return MuxEventListener(MUX_TOKEN)
        }

        @Provides
        fun provideConvivaListener(
            mpfConfiguration: MpfConfiguration
        ): ConvivaEventListener {
            // A null customer key becomes an empty string, while the gateway URL is passed as it
            // is. The log level is given as the ordinal of the SDK's NONE constant, not as the
            // enum itself.
            return ConvivaEventListener(
                mpfConfiguration.convivaCustomerKey
                    ?: "",
                mpfConfiguration.convivaGatewayUrl,
                ConvivaSdkConstants.LogLevel.NONE.ordinal
            )
        }

        /**
         * Unscoped, so each injection gets a new repository bound to the application context.
         */
        @Provides
        fun provideAdIdRepository(app: Application): AdvertisingIdRepository {
            return GoogleAdvertisingIdRepository(app)
        }

        @Provides
        fun provideMediaMetadataLoaderConfiguration(
            app: Application,
            configuration: MpfConfiguration,
            userAgentProvider: UserAgentProvider,
            featureFlagReader: FeatureFlagReader,
            ccpaRepository: CcpaRepository,
            @DeviceId
            deviceId: String,
        ): MediaMetadataLoaderConfiguration.Builder {
            // Width and height come from the default display's size in pixels: a 1080 x 2340
            // result gives deviceWidth 1080 and deviceHeight 2340.
            val display = app.getSystemService(WindowManager::class.java).defaultDisplay
            val size = Point().also { display.getSize(it) }

            return MediaMetadataLoaderConfiguration.Builder()
                .deviceHeight(size.y)
                .deviceWidth(size.x)
                .headers(mapOf("User-Agent" to userAgentProvider.getUserAgent()))
                .latitude(configuration.clientConfiguration.latitude)
                .longitude(configuration.clientConfiguration.longitude)
                .os("Android")
                .osv(Build.VERSION.RELEASE)
                .also {
                    // The debug map is always set, even when the flag string is blank. This
                    // differs from the site section below, which is skipped when blank.
                    val debugName = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.AD_DEBUG_STRING)
                    it.debug(mapOf(AD_DEBUG_KEY to debugName))
                }
                .maxColorSpace(
                    when (configuration.clientConfiguration.maxColorSpace) {
                        ClientConfiguration.MaxColorSpace.HDR -> MediaMetadataLoaderConfiguration.MaxColorSpace.COLOR_SPACE_HDR
                        // A null color space on the client configuration is treated as SDR.
                        ClientConfiguration.MaxColorSpace.SDR, null -> MediaMetadataLoaderConfiguration.MaxColorSpace.COLOR_SPACE_SDR
                    }
                )
                .maxResolution(
                    when (configuration.clientConfiguration.maxResolution) {
                        // The four cases map one to one, and a null resolution falls back to
                        // 720p.
                        ClientConfiguration.MaxResolution.RES_UHD_HDR -> MediaMetadataLoaderConfiguration.MaxResolution.RES_UHD_HDR
                        ClientConfiguration.MaxResolution.RES_UHD_SDR -> MediaMetadataLoaderConfiguration.MaxResolution.RES_UHD_SDR
                        ClientConfiguration.MaxResolution.RES_1080P -> MediaMetadataLoaderConfiguration.MaxResolution.RES_1080P
                        ClientConfiguration.MaxResolution.RES_720P, null -> MediaMetadataLoaderConfiguration.MaxResolution.RES_720P
                    }
                )
                .also {
                    // A site section is set only when the flag holds non-blank text. Otherwise the
                    // builder keeps its own default.
                    val debugSiteSection = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.SITE_SECTION_DEBUG_STRING)
                    if (debugSiteSection.isNotBlank()) {
                        it.siteSection(debugSiteSection)
                    }
                }
                .apply {
                    val provider = MediaMetadataLoaderConfiguration.Provider.Builder().deviceId(deviceId).build()
                    this.provider(provider)
                }
                .also {
                    // The privacy pair is added only when the CCPA value is non-blank. It pairs
                    // that string with the current ad-tracking setting.
                    val privacyString = ccpaRepository.getCcpaSettingsValue()
                    if (privacyString.isNotBlank()) {
                        it.privacy(privacyString to AnalyticsHelper.isAdvertisingTrackEnabled())
                    }
                }
        }
    }
}
