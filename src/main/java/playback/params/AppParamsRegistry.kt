/*
 * Builds the whole video query-param pipeline from app-level services reached through the Context,
 * and serves as a property delegate that hands out the resulting VideoParamsSource. Each
 * configuration section comes from the same config repository Single, mapped to one model class.
 * Feature flags supply debug strings and the TVE switch. Properties initialise top to bottom, so
 * every source is created after the dependencies it receives. Everything is built eagerly in the
 * constructor except the bandwidth meter, which is read lazily.
 */
package playback.params

import android.content.Context
import app.audio.PlayerManager
import app.coroutine.RxSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.di6.AppComponent2
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import app.network2.providePreferenceStore
import app.playback.preplay.AdConfigProvider
import app.playback.preplay.AdvertisingIdProvider
import app.playback.preplay.BandwidthEstimateProvider
import app.resources13.AuthManager
import auth.injection.AppComponents
import cast.CastManager
import cast.CastRepository
import cast3.CastGatewayImpl
import com.privoza.delta.common.KeyRingUuidProvider
import com.privoza.delta.configuration.models.Ads
import com.privoza.delta.configuration.models.Analytics
import com.privoza.delta.configuration.models.Chromecast
import com.privoza.delta.configuration.models.ContentRightsMap
import com.privoza.delta.configuration.models.LiveEntitlementMap
import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.inject.ProfileComponentAccess
import config.mapping.ConfigRepository
import config.mapping.mapTo2
import entitlement.AuthEntitlementProvider
import kotlin.reflect.KProperty

class AppParamsRegistry(context: Context) {

    /**
     * Despite its name, this is the Rx scheduler provider, and only CastRepository uses it.
     */
    private val appConfig: SchedulerProvider = RxSchedulerProvider.instance
    /**
     * The application context, not the caller's, is what the advertising id provider and the cast
     * gateway receive.
     */
    private val appContext = context.applicationContext
    private val configRepository: ConfigRepository = providePreferenceStore(context).dcgConfigRepository
    private val featureFlags: FeatureFlagReader = ProfileComponentAccess.getProfileComponent(context).featureFlagReader
    /**
     * Each mapTo2 call maps the shared configuration Single to one model class. Six sections are
     * read this way, including live entitlements further down.
     */
    private val chromecastConfig = configRepository.getConfigSingle().mapTo2(Chromecast::class.java)
    private val adsConfig = configRepository.getConfigSingle().mapTo2(Ads::class.java)
    private val videoPlayerConfig = configRepository.getConfigSingle().mapTo2(VideoPlayerConfig::class.java)
    private val contentRightsConfig = configRepository.getConfigSingle().mapTo2(ContentRightsMap::class.java)
    private val analyticsConfig = configRepository.getConfigSingle().mapTo2(Analytics::class.java)
    private val siteSectionDebug = featureFlags.currentStringFeatureFlag(FeatureFlagKey.SITE_SECTION_DEBUG_STRING)
    private val commonRegistry = KeyRingUuidProvider(AppComponent2.getInstance(context).keyRing)
    private val contextParamsSource = AdvertisingIdProvider(appContext, "")
    private val castManager = CastManager(CastGatewayImpl.obtain(appContext))
    private val castRepository = CastRepository(castManager, appConfig)
    private val adDebugString = featureFlags.currentStringFeatureFlag(FeatureFlagKey.AD_DEBUG_STRING)
    private val adsParamsSource = AdConfigProvider(adsConfig, adDebugString)

    /**
     * Lazy, so the player's bandwidth meter is looked up on first use rather than at construction.
     * It is null when there is no player or the player has no meter.
     */
    private val session by lazy {
        PlayerManager.instance.player?.bandwidthMeter
    }

    private val tveEnabled = featureFlags.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
    private val authStatus: AuthManager = AppComponents.getAppComponent(context).authManager
    private val liveEntitlementConfig = configRepository.getConfigSingle().mapTo2(LiveEntitlementMap::class.java)
    private val authEntitlementProvider = AuthEntitlementProvider(authStatus, tveEnabled, liveEntitlementConfig)
    private val authStatusSource = AuthStatusSource(authEntitlementProvider)
    private val uuiAdIdSource = UuiAdIdSource(commonRegistry, contextParamsSource)
    private val analyticsSource = AnalyticsParamsSource(analyticsConfig)
    private val adsSource = AdParamSource(adsConfig, siteSectionDebug)
    private val castSource = CastParamsSource2(castRepository, chromecastConfig)
    /**
     * One castRepository, backed by a single CastManager, is shared by the cast, extras and
     * bandwidth sources.
     */
    private val extrasSource = ExtrasStreamSource(castRepository, adsParamsSource)
    /**
     * The lambda delays reading session until an estimate is requested. At that point, a missing
     * player or meter ends in a NullPointerException from the !! operator.
     */
    private val bandwidthSource = BandwidthMeterSource(castRepository, BandwidthEstimateProvider { session!! }, videoPlayerConfig)
    /**
     * Arguments are positional and follow VideoParamsSource's parameter order: ads, extras, cast,
     * analytics, uuiAndAdId, authStatus, bandwidthMeter.
     */
    private val paramsProvider = VideoParamsSource(adsSource, extrasSource, castSource, analyticsSource, uuiAdIdSource, authStatusSource, bandwidthSource)

    /**
     * Lets the registry be used with the by keyword. Every read returns the same paramsProvider
     * that was built at construction.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>) = paramsProvider
}
