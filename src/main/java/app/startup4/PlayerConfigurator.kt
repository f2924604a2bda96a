/*
 * Pushes app configuration, feature flags, ad id, access token, profile, auth and privacy state
 * into one shared MpfConfiguration that the video player reads. apply() starts every subscription
 * at once and returns a single CompositeDisposable, so disposing it stops all of them. Each
 * emission is routed to a small apply method that overwrites the matching configuration fields, so
 * the latest value from a source wins. As lifecycle callbacks, the class also sets display limits
 * when an activity is created and refreshes the access token on every resume.
 */
package app.startup4

import acdc.AdobeUserMetaData
import acdc.Resource
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import app.analytics3.AnalyticsTracker
import app.auth4.EntitlementsResult
import app.auth4.UserDataResult
import app.config5.ApiKeyResolver
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.toFeatureVariableRequest
import app.playback.preplay.AdIdRepository
import app.privacy3.CcpaRepository
import com.privoza.delta.profile.ProfileAccount
import app.profile.ProfileAccountInteractor
import app.resources13.AuthManager
import app.ui.utils.ViewUtils
import app.util6.BaseLifecycleCallbacks
import cast.CastCapabilities
import ccpa.RemoteCcpaHelper
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.configuration.models.Ads
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import config.mapping.ConfigRepository
import com.privoza.delta.common.jwt.AccessTokenInteractor

/**
 * Keeps the player configuration in sync with the app config, feature flags,
 * auth state and privacy settings.
 */
class PlayerConfigurator(
    private val application: Application,
    private val schedulers: SchedulerProvider,
    private val dcgConfigRepository: ConfigRepository,
    private val adIdRepository: AdIdRepository,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val mpfConfiguration: MpfConfiguration,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val authManager: AuthManager,
    private val featureFlagReader: FeatureFlagReader,
    private val ccpaRepository: CcpaRepository,
    private val remoteCCPAHelper: RemoteCcpaHelper
) : BaseLifecycleCallbacks(), Policy {

    /**
     * Only the config and ad id streams are given schedulers here; the other streams deliver on
     * whatever thread their source emits on. Several streams write the same fields:
     * adDebugParameters comes from both the flag stream and applyAds, and privacyUs from both
     * privacy streams, so whichever emits later replaces the earlier value.
     */
    override fun apply(): io.reactivex.disposables.Disposable = io.reactivex.disposables.CompositeDisposable(
        dcgConfigRepository.getConfigAsync()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe { dcgConfig -> applyConfig(dcgConfig) },
        featureFlagReader.observeVariable(
            FeatureFlagKey.USER_COUNTRY_CODE.toFeatureVariableRequest().let { variable ->
                GetFeatureVariableRequest(variable.featureKey, variable.featureVariable, String::class, variable.fallback)
            }
        )
            .subscribe { countryCode ->
                mpfConfiguration.putRequestHeader("X-User-Country-Code", countryCode)
            },
        featureFlagReader.observeVariable(
            FeatureFlagKey.AD_DEBUG_STRING.toFeatureVariableRequest().let { variable ->
                GetFeatureVariableRequest(variable.featureKey, variable.featureVariable, String::class, variable.fallback)
            }
        )
            .filter { it.isNotEmpty() }
            .subscribe { adDebug ->
                if (adDebug.isNotEmpty()) {
                    // Empty flag values are dropped by the filter, so an empty string never clears
                    // a trace id that applyAds has set.
                    mpfConfiguration.adDebugParameters = mapOf("traceId" to adDebug)
                }
            },
        featureFlagReader.observeFeatureEnabled(FeatureFlagKey.ENABLE_EXTEND_MVPD_TTL)
            .subscribe { enableExtendMvpdTtl ->
                mpfConfiguration.isUseLegacyApiRequests = !enableExtendMvpdTtl
            },
        featureFlagReader.observeFeatureEnabled(FeatureFlagKey.ENABLE_FAST_STREAM)
            .subscribe { enabled ->
                mpfConfiguration.isYoSpaceCompatible = enabled
            },
        adIdRepository.getAdId()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe { adId -> applyAdId(adId) },
        accessTokenInteractor.state
            .subscribe { token -> applyAccessToken(token) },
        profileAccountInteractor.observeProfileAccount()
            .subscribe { profileAccount -> applyProfileAccount(profileAccount) },
        authManager.authState
            .map { it.userMetaData }
            .filter { usdr -> usdr is UserDataResult.Success }
            .cast(UserDataResult.Success::class.java)
            .subscribe { usdrs -> applyUserIdentity(usdrs.userMetaData) },
        authManager.authState
            .map { it.currentProvider }
            .filter { mvpdProvider -> mvpdProvider is MvpdProvider }
            .cast(MvpdProvider::class.java)
            .subscribe(this::update),
        authManager.getAuthenticationStatus(false)
            .subscribe { entitlements -> applyEntitlements(entitlements) },
        ccpaRepository.observePrivacy()
            .subscribe { privacy -> applyPrivacyPolicy(privacy) },
        remoteCCPAHelper.observeRemoteCcpa()
            .subscribe { privacy -> applyPrivacyPolicy(privacy) },
    )

    /**
     * Runs for every created activity, so the limits always reflect the most recently created one.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)

        // HDR needs both API 26 or newer and a screen that reports HDR; otherwise SDR is used.
        // This is decided separately from resolution.
        val maxColorSpace = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.resources.configuration.isScreenHdr) {
            ClientConfiguration.MaxColorSpace.HDR
        } else {
            ClientConfiguration.MaxColorSpace.SDR
        }

        val displaySize = ViewUtils.getRealDisplaySize(activity)

        // Both sides must reach the UHD size. For example, 3840x2160 gives RES_UHD_HDR, while
        // 2560x1440 or 1920x1080 falls back to RES_720P, since there is no step in between.
        val isDisplayUhdCompatible = displaySize.x >= 3840 && displaySize.y >= 2160

        val maxResolution = if (isDisplayUhdCompatible) {
            ClientConfiguration.MaxResolution.RES_UHD_HDR
        } else {
            ClientConfiguration.MaxResolution.RES_720P
        }

        mpfConfiguration.maxColorSpace = maxColorSpace
        mpfConfiguration.maxResolution = maxResolution
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // Each resume, including a return from the background, asks the configuration to refresh
        // its token.
        mpfConfiguration.refreshAccessToken()
    }

    /**
     * The profile id and login flag are written together from the same emission, so they never
     * reflect different accounts.
     */
    private fun applyProfileAccount(profileAccount: ProfileAccount) {
        mpfConfiguration.profileId = profileAccount.profileId
        mpfConfiguration.isProfileAuthenticated = profileAccount.isLoggedIn
    }

    /**
     * Reached only for providers that passed the MvpdProvider type filter in apply(). Any other
     * provider value leaves the previous hash in place.
     */
    private fun update(mvpdProvider: MvpdProvider) {
        mpfConfiguration.mvpdHash = mvpdProvider.mvpdHash
    }

    /**
     * The token, its expiration and the mvpd id all come from one JwtAccessToken, so they are
     * updated as a set.
     */
    private fun applyAccessToken(jwtAccessToken: JwtAccessToken) {
        mpfConfiguration.updateJwtAccessToken(jwtAccessToken.accessToken)
        mpfConfiguration.applyJwtAccessTokenExpiration(jwtAccessToken.authnExpiration)
        mpfConfiguration.mvpdId = jwtAccessToken.mvpd
    }

    private fun applyAds(ads: Ads) {
        // A null or empty debug parameter yields an empty map. This clears any trace id set
        // earlier by the feature flag.
        mpfConfiguration.adDebugParameters = if (!ads.debugParameter.isNullOrEmpty()) {
            mapOf("traceId" to ads.debugParameter!!)
        } else {
            mapOf()
        }
        mpfConfiguration.adEnvironment = ads.environment
    }

    /**
     * Called for each emitted DcgConfig. Fields whose source is null are set to null rather than
     * kept, except those guarded by run/let blocks.
     */
    private fun applyConfig(config: DcgConfig) {
        val apiKeyResolver = ApiKeyResolver(config, application)

        val analytics = config.analytics
        val concurrencyMonitoring = config.concurrencyMonitoring

        mpfConfiguration.applicationId = concurrencyMonitoring?.appId
        // The safe call skips this when the client configuration has no privacy object.
        mpfConfiguration.clientConfiguration.privacy?.lat = AnalyticsTracker.isLoggedIn()

        analytics.conviva?.run {
            mpfConfiguration.userId = account
            mpfConfiguration.sessionToken = customerKey
            mpfConfiguration.deviceToken = touchstone?.url
        }

        // When there is no "content" API, the base URL, API key and live asset URL all keep their
        // previous values. For example, an endpoint "base/live/{assetId}?stationID={stationID}"
        // becomes "base/live/".
        config.getApi("content")?.run {
            mpfConfiguration.baseApiUrl = baseUrl
            mpfConfiguration.apiKey = apiKeyResolver.getApiKey(this)
            // Strip the placeholders so the player can append its own parameters
            mpfConfiguration.liveAssetInfoUrl = getEndpoint("liveAssetInfo")
                .getFullUrl(baseUrl)
                ?.replace("?stationID={stationID}", "")
                ?.replace("{assetId}", "")
        }

        mpfConfiguration.networkLogoUrl = config.getImage("network")
        mpfConfiguration.affiliateLogoUrl = config.getImage("affiliate")

        // When ads is null, applyAds is skipped, so the ad environment and debug parameters are
        // left as they were.
        config.ads?.let(this::applyAds)

        mpfConfiguration.adGracePeriodInSeconds = config.adGracePeriodInSeconds

        // The receiver id is set only when CastCapabilities reports no Chromecast support and the
        // resolver provides an id.
        if (!CastCapabilities.DEFAULT.isChromecastSupported(application)) {
            apiKeyResolver.chromeCastId?.let { receiverAppId ->
                mpfConfiguration.receiverConfiguration.setReceiverApplicationId(application, receiverAppId)
            }
        }

        mpfConfiguration.videoCastSourceName = config.segment?.videoCastSourceName
    }

    /**
     * Holds whatever single value getAdId() emits.
     */
    private fun applyAdId(adId: String) {
        mpfConfiguration.googleAdvertisingId = adId
    }

    private fun applyEntitlements(entitlementsResult: EntitlementsResult) {
        // For example, resources A (authorized) and B (not authorized) produce a list holding only
        // A's resourceId. Any result that is not Success replaces the list with an empty one.
        mpfConfiguration.networkEntitlementList = when (entitlementsResult) {
            is EntitlementsResult.Success -> entitlementsResult.entitledResources
                .filter(Resource::authorized)
                .map(Resource::resourceId)
            else -> listOf()
        }
    }

    /**
     * Only reached for UserDataResult.Success, so failed lookups leave the previous upstream id
     * untouched.
     */
    private fun applyUserIdentity(userMetaData: AdobeUserMetaData) {
        mpfConfiguration.upstreamUserID = userMetaData.upstreamUserId
    }

    /**
     * Shared by the local and remote privacy streams; the string is stored as given.
     */
    private fun applyPrivacyPolicy(privacyPolicy: String) {
        mpfConfiguration.privacyUs = privacyPolicy
    }

    companion object
}
