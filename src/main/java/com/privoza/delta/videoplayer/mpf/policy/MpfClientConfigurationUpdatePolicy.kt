/*
 * Keeps the shared MpfConfiguration in step with app state by copying each value that arrives into
 * the matching setter. apply subscribes to the config repository, feature flags, advertising id,
 * access token, profile account, auth state, entitlements and two privacy sources, then bundles
 * every subscription into one Disposable. Each source goes through its own update or updatePrivacy
 * overload, which only writes fields and never reads back. Separately, onActivityCreated reads the
 * display's HDR support and size and caps color space and resolution. Fields written by more than
 * one source keep the value that arrived last.
 */
package com.privoza.delta.videoplayer.mpf.policy

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.privoza.delta.acdcauth.authentication.EntitledResourcesStatus
import com.privoza.delta.acdcauth.authentication.UserMetaDataStatus
import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.ccpa.CcpaRepository
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.wrappers.ActivityLifecycleCallbackWrapper
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.models.Ads
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.extension.getDisplaySize
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.toFeatureVariableRequest
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper
import com.privoza.delta.videoplayer.mpf.MpfConfiguration
import com.privoza.delta.videoplayer.playback.preplay.repository.AdvertisingIdRepository
import com.privoza.delta.videoplayer.vizbeecast.config.BelsarioFeatureFlag
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import dagger.Reusable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Dagger's Reusable scope lets an instance be shared but does not promise a single one, so the
 * state that matters lives in the injected MpfConfiguration rather than here.
 */
@Reusable
class MpfClientConfigurationUpdatePolicy @Inject constructor(
    private val application: Application,
    private val schedulers: SchedulerProvider,
    private val dcgConfigRepository: DcgConfigRepository,
    private val adIdRepository: AdvertisingIdRepository,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val mpfConfiguration: MpfConfiguration,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val authManager: AuthManager,
    private val featureFlagReader: FeatureFlagReader,
    private val ccpaRepository: CcpaRepository,
    private val remoteCCPAHelper: RemoteCCPAHelper
) : ActivityLifecycleCallbackWrapper(), Policy {

    companion object {
        /**
         * Both dimensions must reach these values for UHD; the checks are on raw pixel counts.
         */
        private const val UHD_DISPLAY_WIDTH = 3840
        private const val UHD_DISPLAY_HEIGHT = 2160
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(): Disposable {
        // Disposing the returned Disposable cancels every subscription at once, so the caller owns
        // it. The ad debug parameter has two writers, the flag and update(Ads), and the later
        // emission wins; the non-empty filter stops an empty flag value from wiping a config
        // value. Privacy likewise has two writers. A true ENABLE_EXTEND_MVPD_TTL turns legacy
        // requests off. Only the config and advertising id streams are moved to the io and ui
        // schedulers; the rest run on whatever thread their source emits on.
        return CompositeDisposable(
            dcgConfigRepository
                .configWhenReady
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(::update),

            featureFlagReader
                .observeVariable(
                    FeatureFlagKey.USER_COUNTRY_CODE.toFeatureVariableRequest().let { request ->
                        GetFeatureVariableRequest(
                            request.featureKey,
                            request.featureVariable,
                            String::class,
                            request.fallback
                        )
                    }
                )
                .subscribe { countryCode: String ->
                    mpfConfiguration.setRequestHeader("X-User-Country-Code", countryCode)
                },

            featureFlagReader
                .observeVariable(
                    FeatureFlagKey.AD_DEBUG_STRING.toFeatureVariableRequest().let { request ->
                        GetFeatureVariableRequest(
                            request.featureKey,
                            request.featureVariable,
                            String::class,
                            request.fallback
                        )
                    }
                )
                .filter { it.isNotEmpty() }
                .subscribe { debugString ->
                    mpfConfiguration.setAdDebugParameter(debugString)
                },

            featureFlagReader
                .observeFeatureEnabled(FeatureFlagKey.ENABLE_EXTEND_MVPD_TTL)
                .subscribe { enabled ->
                    mpfConfiguration.setUseLegacyApiRequests(!enabled)
                },
            
            featureFlagReader
                .observeFeatureEnabled(FeatureFlagKey.ENABLE_FAST_STREAM)
                .subscribe { enabled ->
                    mpfConfiguration.setYoSpaceCompatible(enabled)
                },

            adIdRepository
                .getAdvertisingId()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(::update),

            accessTokenInteractor
                .state
                .subscribe(::update),

            profileAccountInteractor
                .accountState
                .subscribe(::update),

            authManager
                .getAuthState()
                .map { authState -> authState.userMetaData }
                .filter { userMetaDataStatus -> userMetaDataStatus is UserMetaDataStatus.Success }
                .cast(UserMetaDataStatus.Success::class.java)
                .subscribe { userMetaDataStatus ->
                    update(userMetaDataStatus.userMetaData)
                },

            authManager
                .getAuthState()
                .map { authState -> authState.currentProvider }
                .filter { currentProvider -> currentProvider is MvpdProvider }
                .cast(MvpdProvider::class.java)
                .subscribe(::update),

            authManager
                .getEntitlements(false)
                .subscribe(::update),

            ccpaRepository
                .privacySettingsValue
                .subscribe(::updatePrivacy),

            remoteCCPAHelper
                .getPrivacyStringObservable()
                .subscribe(::updatePrivacy)
        )
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The superclass hook runs first, then the color space and resolution caps are set.
        super.onActivityCreated(activity, savedInstanceState)

        //Determine if HDR output is viable
        val maxColorSpace = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            activity.resources.configuration.isScreenHdr
        ) {
            // isScreenHdr exists only from API 26, so the version check comes first and older
            // devices fall to SDR.
            ClientConfiguration.MaxColorSpace.HDR
        } else {
            ClientConfiguration.MaxColorSpace.SDR
        }

        //Only allow 4K resolution if there's a UHD display
        val displaySize = activity.getDisplaySize()
        // For example, 3840x2160 gives UHD, 2560x1600 gives 720P, and a display reported as
        // 2160x3840 also gives 720P because its width fails the width check.
        val maxResolution =
            if (displaySize.x >= UHD_DISPLAY_WIDTH && displaySize.y >= UHD_DISPLAY_HEIGHT) {
                ClientConfiguration.MaxResolution.RES_UHD_HDR
            } else {
                ClientConfiguration.MaxResolution.RES_720P
            }

        // Each created activity runs this again, so the most recently created activity's display
        // decides the caps.
        mpfConfiguration.setMaxColorSpace(maxColorSpace)
        mpfConfiguration.setMaxResolution(maxResolution)
    }

    /**
     * Runs on the ui scheduler for each config the repository emits. It builds a new
     * ApiKeyProvider from that config every time.
     */
    private fun update(deltaConfig: DcgConfig) {
        val provider = ApiKeyProvider(deltaConfig, application)
        // A config without concurrencyMonitoring passes null here.
        mpfConfiguration.setApplicationId(deltaConfig.concurrencyMonitoring?.appId)
        // The safe call skips the write when the client configuration has no privacy object.
        mpfConfiguration.clientConfiguration.privacy?.lat = AnalyticsHelper.isAdvertisingTrackEnabled()

        // Without a conviva section none of the three setters runs, so values from an earlier
        // config stay in place.
        deltaConfig.analytics.conviva?.let {
            mpfConfiguration.setConvivaAccount(it.account)
            mpfConfiguration.setConvivaCustomerKey(it.customerKey)
            mpfConfiguration.setConvivaGatewayUrl(it.touchstone?.url)
        }

        // A config with no "content" API leaves the base URL, API key and live asset info URL as
        // they were.
        deltaConfig.getApi("content")?.let { videoApi ->
            mpfConfiguration.setBaseApiUrl(videoApi.baseUrl)
            mpfConfiguration.setApiKey(provider.getApiKey(videoApi))

            // The replacements are literal. For example,
            // "host/live/{assetId}?stationID={stationID}" becomes "host/live/". A query in any
            // other form is left alone, and a null full URL passes through as null.
            val liveAssetInfoFullUrl = videoApi
                .getEndpoint("liveAssetInfo")
                .getFullUrl(videoApi.baseUrl)
                ?.replace("?stationID={stationID}", "")
                ?.replace("{assetId}", "")
            mpfConfiguration.setLiveAssetInfoUrl(liveAssetInfoFullUrl)
        }
        mpfConfiguration.setNetworkLogoUrl(deltaConfig.getImage("network"))
        mpfConfiguration.setAffiliateLogoUrl(deltaConfig.getImage("affiliate"))

        // This call also sets the ad debug parameter, so a config emitted after the flag replaces
        // the flag's value.
        deltaConfig.ads?.let { update(it) }

        mpfConfiguration.setAdGracePeriodInSeconds(deltaConfig.adGracePeriodInSeconds)

        // With Belsario enabled the receiver application id is never set here, and a config without
        // a chromecast id also leaves it unset.
        if (!BelsarioFeatureFlag.isBelsarioEnabled(application)) {
            provider.chromecastId?.let{
                mpfConfiguration.receiverConfiguration.setReceiverApplicationId(application, it)
            }
        }

        // A config without a segment section passes null.
        mpfConfiguration.setVideoCastSourceName(deltaConfig.segment?.videoCastSourceName)
    }

    /**
     * Sets both ad fields together from the config's ads section.
     */
    private fun update(ads: Ads) {
        mpfConfiguration.setAdDebugParameter(ads.debugParameter)
        mpfConfiguration.setAdEnvironment(ads.environment)
    }

    /**
     * Stores the id as received from AdvertisingIdRepository.
     */
    private fun update(adId: String) {
        mpfConfiguration.setGoogleAdvertisingId(adId)
    }

    /**
     * The mvpd id comes from the token, and the mvpd hash comes separately from the current
     * provider in auth state.
     */
    private fun update(token: JwtAccessToken) {
        mpfConfiguration.setJwtAccessToken(token.accessToken)
        mpfConfiguration.setJwtAccessTokenExpiration(token.authnExpiration)
        mpfConfiguration.setMvpdId(token.mvpd)
    }

    /**
     * The profile id and the logged-in flag are written together from the same account snapshot.
     */
    private fun update(account: ProfileAccount) {
        mpfConfiguration.setProfileId(account.profileId)
        mpfConfiguration.setProfileAuthenticated(account.isLoggedIn)
    }

    /**
     * Only authorized resources pass, so Success with A authorized and B not gives ["A"]. Any
     * status other than Success sets an empty list and clears earlier entitlements.
     */
    private fun update(status: EntitledResourcesStatus) {
        mpfConfiguration.setEntitlements(
            with(status) {
                if (this is EntitledResourcesStatus.Success) {
                    entitledResources
                        .filter { resource -> resource.authorized }
                        .map { resource -> resource.id }
                } else {
                    emptyList()
                }
            }
        )
    }

    /**
     * Reached only from auth states whose user metadata is a Success.
     */
    private fun update(metadata: AdobeUserMetaData) {
        mpfConfiguration.setUpstreamUserID(metadata.upstreamUserId)
    }

    /**
     * Reached only when the current provider is an MvpdProvider; other provider types are filtered
     * out.
     */
    private fun update(mvpdProvider: MvpdProvider) {
        mpfConfiguration.setMvpdHash(mvpdProvider.mvpdHash)
    }

    /**
     * Both privacy sources end here, so the last emission from either one is the value that stays.
     */
    private fun updatePrivacy(privacy: String) {
        mpfConfiguration.setPrivacy(privacy)
    }
}
