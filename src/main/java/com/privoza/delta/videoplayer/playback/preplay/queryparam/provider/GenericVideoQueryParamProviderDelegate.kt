/*
 * Wires the whole query-parameter pipeline from the app's components and exposes it through a
 * property delegate. Config repositories are mapped from the one dcg config, feature flags are
 * read, and cast, auth, ad-id and bandwidth sources are created; these feed the individual
 * providers, which are then combined into a single GenericVideoQueryParamProvider. Property
 * initializers run in declaration order, so each provider must stay below the repositories it
 * uses. Everything is built once per delegate instance, in the constructor.
 */
package com.privoza.delta.videoplayer.playback.preplay.queryparam.provider

import android.content.Context

import com.privoza.delta.authentication.inject.authenticationComponent
import com.privoza.delta.authentication.repository.AsyncAuthManagerAuthStatusRepository
import com.privoza.delta.common.KeyRingUuidRepository
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.inject.configComponent
import com.privoza.delta.configuration.models.Ads
import com.privoza.delta.configuration.models.Analytics
import com.privoza.delta.configuration.models.Chromecast
import com.privoza.delta.configuration.models.ContentRightsMap
import com.privoza.delta.configuration.models.LiveEntitlementMap
import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.privoza.delta.configuration.repository.mapTo
import com.privoza.delta.exoplayerprovider.ExoPlayerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.cmsComponent
import com.privoza.delta.videoplayer.googlecast.model.gateway.CastGateway
import com.privoza.delta.videoplayer.googlecast.repository.AsyncCastGatewayCastConnectionProvider
import com.privoza.delta.videoplayer.googlecast.repository.CastGatewayCastConnectionProvider
import com.privoza.delta.videoplayer.playback.preplay.repository.ConfigAdDebugRepository
import com.privoza.delta.videoplayer.playback.preplay.repository.ExoPlayerBitrateEstimateRepository
import com.privoza.delta.videoplayer.playback.preplay.repository.GoogleAdvertisingIdRepository

import kotlin.reflect.KProperty

class GenericVideoQueryParamProviderDelegate(context: Context) {

    /**
     * Fixed to AppSchedulerProvider. It is used here only by the async cast connection provider.
     */
    val schedulerProvider: SchedulerProvider = AppSchedulerProvider

    /**
     * Keeping the application context rather than the passed context stops the cast gateway and
     * ad-id repository from holding an activity.
     */
    val applicationContext: Context = context.applicationContext

    //repositories
    private val dcgConfigRepository = context.configComponent.dcgConfigRepository
    private val featureFlagReader = context.cmsComponent.getFeatureFlagReader()

    private val chromeCastRepo = dcgConfigRepository.config.mapTo(Chromecast::class.java)

    private val adsRepo: ConfigItemRepository<Ads> = dcgConfigRepository.config.mapTo(Ads::class.java)
    private val videoConfigRepo = dcgConfigRepository.config.mapTo(VideoPlayerConfig::class.java)
    val contentRightsRepo = dcgConfigRepository.config.mapTo(ContentRightsMap::class.java)
    private val analyticsRepo = dcgConfigRepository.config.mapTo(Analytics::class.java)
    /**
     * Both this value and the ad debug string below are read once at construction, so a flag
     * change made later is not seen by this instance.
     */
    private val siteSectionDebug =
        featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.SITE_SECTION_DEBUG_STRING)

    private val uuidRepository = KeyRingUuidRepository(context.commonComponent.keyRing)
    private val advertisingIdRepository =
        GoogleAdvertisingIdRepository(applicationContext, "")
    internal val castGatewayCastConnectionProvider = CastGatewayCastConnectionProvider(
        CastGateway.getInstance(applicationContext)
    )
    /**
     * One cast status instance is shared by the cast, extra and bandwidth providers, so all three
     * see the same connection state.
     */
    private val castStatus = AsyncCastGatewayCastConnectionProvider(castGatewayCastConnectionProvider, schedulerProvider)

    private val adDebugString = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.AD_DEBUG_STRING)
    private val adDebugProvider = ConfigAdDebugRepository(adsRepo, adDebugString)

    /**
     * Taken from the shared ExoPlayerProvider player once, when this delegate is created.
     */
    private val bandwidthMeter = ExoPlayerProvider.player.getBandwidthMeter()
    /**
     * Read once at construction and passed to the auth status repository together with the live
     * entitlement map.
     */
    private val tveEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
    val authManager = context.authenticationComponent.authManager
    private val liveEntlementsRepo = dcgConfigRepository.config.mapTo(LiveEntitlementMap::class.java)

    //providers
    private val authStatus = AsyncAuthManagerAuthStatusRepository(authManager, tveEnabled, liveEntlementsRepo)

    private val authStatusQueryParamProvider = AuthStatusQueryParamProvider(authStatus)

    private val adIdAndUuidQueryParamProvider = AdIdAndUuidQueryParamProvider(
        uuidRepository,
        advertisingIdRepository
    )

    private val analyticsQueryParamProvider = ConfigAnalyticsQueryParamProvider(analyticsRepo)

    private val adsQueryParamProvider =
        ConfigAdsQueryParamProvider(adsRepo, siteSectionDebug)

    private val castQueryParamProvider = ConfigCastQueryParamProvider(castStatus, chromeCastRepo)

    /**
     * Receives the same castStatus as the cast provider, which it uses to decide whether to add
     * the PP_2_IP parameter to the "extra" bundle.
     */
    private val extraQueryParamProvider = VideoExtraQueryParamProvider(
        castStatus,
        adDebugProvider
    )

    private val bitrateEstimateProvider = ExoPlayerBitrateEstimateRepository(bandwidthMeter)
    /**
     * Combines the cast status, the ExoPlayer bitrate estimate and the video player config.
     */
    private val bandWidthMeterParamProvider = BandWidthMeterParamProvider(
        castStatus,
        bitrateEstimateProvider,
        videoConfigRepo
    )

    /**
     * The argument order must match the constructor: ads, extras, cast, analytics, uuid/ad-id,
     * auth status, then bandwidth.
     */
    private val queryPramProvider = GenericVideoQueryParamProvider(
        adsQueryParamProvider,
        extraQueryParamProvider,
        castQueryParamProvider,
        analyticsQueryParamProvider,
        adIdAndUuidQueryParamProvider,
        authStatusQueryParamProvider,
        bandWidthMeterParamProvider
    )

    /**
     * Allows use as `val provider by GenericVideoQueryParamProviderDelegate(context)`. Each read
     * returns the same prebuilt provider instance, and thisRef and property are ignored.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>) = queryPramProvider
}
