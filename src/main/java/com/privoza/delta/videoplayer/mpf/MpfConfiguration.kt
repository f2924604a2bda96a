/*
 * Holds the player's client configuration together with a cast receiver configuration that is
 * derived from it, and keeps the two in step as the app pushes values through setters. Several
 * setters write the same value to both objects so that local and cast playback agree, while others
 * touch only one of them. Page name and type reach the receiver either from a segment wrapper
 * listener or from an analytics state flow collected on a background coroutine. JWT token updates
 * may run asynchronously through the profile repository and prefer its token over the one passed
 * in, so a read made just after a setter can still see the old token.
 */
package com.privoza.delta.videoplayer.mpf

import app.analytics6.StateProvider
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperListener
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.DispatcherProvider
import com.privoza.delta.application.coroutine.launchWithProvider
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration
import com.valroto.android.video.player.api.configuration.AdEnvironment
import com.valroto.android.video.player.api.configuration.ClientConfiguration
import app.di5.Supplier
import state.AnalyticsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2 as AppLog
import logging.Logger2
import app.profile.ProfileRepository
import analytics.core.AnalyticsProvider

/**
 * The dispatcher and profile repository suppliers are queried at each use rather than stored, and
 * every method here treats a null repository as the signal to fall back to the values passed in.
 */
class MpfConfiguration(
    val clientConfiguration: ClientConfiguration,
    adobePrivacyInteractor: AdobePrivacyInteractor,
    private val dispatcher: Supplier<CoroutineDispatchers>,
    private val foxAnalyticsProvider: Supplier<StateProvider?>,
    private val velsaVioProfileApiRxWrapper: Supplier<ProfileRepository?>
) {
    /**
     * The form MpfModule builds: that graph gives no analytics state provider and no profile
     * repository, so the page name and type come from the segment wrapper's page data instead.
     */
    constructor(clientConfiguration: ClientConfiguration, segmentWrapper: SegmentWrapper, adobePrivacyInteractor: AdobePrivacyInteractor) :
        this(clientConfiguration, adobePrivacyInteractor, Supplier { DispatcherProvider.INSTANCE }, Supplier { null }, Supplier { null }) {
        // The anonymous listener captures this instance, and each page data update overwrites both
        // fields, including with nulls.
        segmentWrapper.addListener(object : SegmentWrapperListener {
            override fun updateUtagData(pageData: Pair<String?, String?>) {
                receiverConfiguration.pageName = pageData.first
                receiverConfiguration.pageType = pageData.second
            }
        })
    }

    /**
     * Built once at construction, so the heartbeat opt-out flag and the publisher id keep the
     * values they had then. No method in this class updates either of them later. Privacy is null
     * here when the client configuration has no privacy object.
     */
    val receiverConfiguration: ReceiverConfiguration = ReceiverConfiguration.Builder()
            .setHeartbeatOptOut(adobePrivacyInteractor.hasOptedOut())
            .setPublisherId(clientConfiguration.deviceId)
            .setPrivacy(clientConfiguration.privacy?.us)
            .create()

    /**
     * This block runs after receiverConfiguration is assigned, since property initializers run in
     * declaration order. The coroutine reads the property only when a screen state arrives.
     */
    init {
        // Keeps the cast receiver's page info in sync with tracked screens.
        val dispatchers = dispatcher.get()
        dispatchers.defaultScope().launch(dispatchers.defaultDispatcher()) {
            // With no state provider, the coroutine finishes at once. collectLatest cancels the
            // handling of an older state when a newer one arrives. States that are not screen
            // states are ignored.
            foxAnalyticsProvider.get()?.exposeStateFlow(AnalyticsProvider.APPSFLYER)?.collectLatest { state ->
                (state as? AnalyticsState.ScreenStateValue)?.let {
                    Logger2.AppLogger.debug("Received TrackScreenFired = $it")
                    receiverConfiguration.pageName = it.pageName()
                    receiverConfiguration.pageType = it.pageType()
                }
            }
        }
    }

    /**
     * The Conviva getters below are read-only aliases. For example, setConvivaCustomerKey("k")
     * makes both sessionToken and convivaCustomerKey return "k".
     */
    var sessionToken: String? = null
        private set
    val convivaCustomerKey get() = sessionToken
    var deviceToken: String? = null
        private set
    val convivaGatewayUrl get() = deviceToken
    private var userId: String? = null

    fun setProfileAuthenticated(isProfileAuthenticated: Boolean) {
        clientConfiguration.isProfileAuthenticated = isProfileAuthenticated
    }

    fun setMvpdId(mvpdId: String?) {
        clientConfiguration.mvpdId = mvpdId
        receiverConfiguration.mvpdId = mvpdId
    }

    fun setPrivacy(privacyUs: String?) {
        // A null argument leaves both privacy values unchanged, so privacy cannot be cleared
        // through this method.
        if (privacyUs == null) {
            return
        }

        // When the client configuration has no privacy object, only the receiver takes the new
        // value.
        clientConfiguration.privacy?.us = privacyUs
        receiverConfiguration.privacy = privacyUs
    }

    fun setConvivaAccount(id: String?) {
        userId = id
    }

    fun setConvivaCustomerKey(token: String?) {
        sessionToken = token
    }

    fun setConvivaGatewayUrl(token: String?) {
        deviceToken = token
    }

    fun setMaxColorSpace(maxColorSpace: ClientConfiguration.MaxColorSpace) {
        clientConfiguration.setMaxColorSpace(maxColorSpace)
    }

    fun setMaxResolution(maxResolution: ClientConfiguration.MaxResolution) {
        clientConfiguration.setMaxResolution(maxResolution)
    }

    fun setMvpdHash(mvpdHash: String?) {
        clientConfiguration.setMvpdHash(mvpdHash)
    }

    fun setEntitlements(entitlementList: List<String?>?) {
        clientConfiguration.setNetworkEntitlementList(entitlementList)
        receiverConfiguration.setNetworkEntitlementList(entitlementList)
    }

    fun setNetworkLogoUrl(networkLogoUrl: String?) {
        clientConfiguration.setNetworkLogoUrl(networkLogoUrl)
    }

    fun setProfileId(profileId: String?) {
        clientConfiguration.setProfileId(profileId)
        receiverConfiguration.setProfileId(profileId)
    }

    fun setAdDebugParameters(value: Map<String, String?>) {
        clientConfiguration.setAdDebugParameters(value)
        // Only the "traceId" entry reaches the receiver. For example, mapOf("traceId" to "abc",
        // "x" to "1") gives the client both entries but gives the receiver only "abc". A map
        // without that key sets the receiver's parameter to null.
        receiverConfiguration.setAdDebugParameter(value["traceId"])
    }

    /**
     * The client therefore receives a map whose only entry is traceId, which replaces whatever map
     * it held before.
     */
    fun setAdDebugParameter(value: String?) = setAdDebugParameters(mapOf("traceId" to value))

    fun setAdEnvironment(adEnvironmentString: String?) {
        try {
            // valueOf needs an exact, case-sensitive constant name. A null argument clears the
            // environment.
            clientConfiguration.setAdEnvironment(if (adEnvironmentString != null) AdEnvironment.valueOf(adEnvironmentString) else null)
        } catch (e: IllegalArgumentException) {
            // An unknown name is logged and also clears the environment rather than keeping the
            // previous one.
            Logger2.AppLogger.error(e, "failed to find AdEnvironment value with name $adEnvironmentString")
            clientConfiguration.setAdEnvironment(null)
        }
    }

    fun setAdGracePeriodInSeconds(adGracePeriodInSeconds: Int) {
        clientConfiguration.setAdGracePeriodInSeconds(adGracePeriodInSeconds)
    }

    fun setAffiliateLogoUrl(affiliateLogoUrl: String?) {
        clientConfiguration.setAffiliateLogoUrl(affiliateLogoUrl)
    }

    fun setApiKey(apiKey: String?) {
        clientConfiguration.setApiKey(apiKey)
    }

    fun setApplicationId(applicationId: String?) {
        clientConfiguration.setApplicationId(applicationId)
    }

    fun setBaseApiUrl(baseApiUrl: String?) {
        clientConfiguration.setBaseApiUrl(baseApiUrl)
    }

    fun putRequestHeader(key: String, value: String) {
        // isBlank is true for empty and whitespace-only values, so putRequestHeader("X", "  ")
        // removes X instead of storing spaces.
        if (value.isBlank()) {
            clientConfiguration.requestHeaders.remove(key)
        } else {
            clientConfiguration.requestHeaders[key] = value
        }
    }

    fun setRequestHeader(key: String, value: String) = putRequestHeader(key, value)

    fun setGoogleAdvertisingId(googleAdvertisingId: String?) {
        clientConfiguration.setGoogleAdvertisingId(googleAdvertisingId)
        receiverConfiguration.setGoogleAdvertisingId(googleAdvertisingId)
    }

    fun setIabUspPrivacyString(value: String) {
        clientConfiguration.setIABUSPrivacyString(value)
    }

    fun updateJwtAccessToken(jwtAccessToken: String?) {
        // Returns before any token is written. The write runs on the IO dispatcher, and only if
        // the repository exists and invokes the callback.
        launchWithProvider(dispatcher) {
            withContext(Dispatchers.IO) {
                velsaVioProfileApiRxWrapper.get()?.runWithAccessToken { token ->
                    if (token.isNullOrEmpty()) {
                        clientConfiguration.jwtAccessToken = jwtAccessToken
                        receiverConfiguration.jwtAccessToken = jwtAccessToken
                    } else {
                        clientConfiguration.jwtAccessToken = token
                        receiverConfiguration.jwtAccessToken = token
                    }
                }
            }
        }
    }

    fun setJwtAccessToken(jwtAccessToken: String?) {
        // Without a profile repository, as in the graph MpfModule builds, the given token is
        // written as it is.
        if (velsaVioProfileApiRxWrapper.get() != null) {
            // In this branch the assignment is deferred to a coroutine, so the new token is not
            // visible yet when this method returns.
            updateJwtAccessToken(jwtAccessToken)
        } else {
            clientConfiguration.jwtAccessToken = jwtAccessToken
            receiverConfiguration.jwtAccessToken = jwtAccessToken
        }
    }

    fun applyJwtAccessTokenExpiration(jwtAccessTokenExpiration: Long) {
        // The repository's expiration wins, and the argument is used only when there is no
        // repository or it returns null. For example, a repository value of 500 with an argument
        // of 100 sets 500.
        val refreshedExpiration = velsaVioProfileApiRxWrapper.get()?.getTokenExpiration()
        refreshedExpiration?.let {
            AppLog.logger.info("NATAND Access token jwtAccessTokenExpiration set")
            clientConfiguration.setJwtAccessTokenExpiration(refreshedExpiration)
        } ?: run {
            AppLog.logger.info("NATAND Access token bad jwtAccessTokenExpiration set")
            clientConfiguration.setJwtAccessTokenExpiration(jwtAccessTokenExpiration)
        }
    }

    fun setJwtAccessTokenExpiration(jwtAccessTokenExpiration: Long) = applyJwtAccessTokenExpiration(jwtAccessTokenExpiration)

    fun setVideoCastSourceName(videoCastSourceName: String?) {
        receiverConfiguration.setVideoCastSourceName(videoCastSourceName)
    }

    fun setYoSpaceCompatible(isYoSpaceCompatible: Boolean) {
        clientConfiguration.isYoSpaceCompatible = isYoSpaceCompatible
    }

    fun setLiveAssetInfoUrl(liveAssetInfoUrl: String?) {
        clientConfiguration.setLiveAssetInfoUrl(liveAssetInfoUrl)
    }

    fun setUpstreamUserID(upstreamUserId: String?) {
        clientConfiguration.setUpstreamUserID(upstreamUserId)
    }

    fun setUseLegacyApiRequests(useLegacyApiRequests: Boolean) {
        clientConfiguration.setUseLegacyApiRequests(useLegacyApiRequests)
    }

    fun refreshAccessToken() {
        AppLog.logger.info("NATAND MpfConfiguration manual token refresh")
        // Without a repository the id token is null, so this clears the MVPD id on both
        // configurations.
        setMvpdId(velsaVioProfileApiRxWrapper.get()?.idToken)
        // updateJwtAccessToken launches its own coroutine, so this outer launch only schedules
        // that work. The current token is read when the outer coroutine runs, not when this method
        // is called.
        launchWithProvider(dispatcher) {
            // The update fetches the profile token itself and falls back to the configured token.
            updateJwtAccessToken(clientConfiguration.jwtAccessToken)
        }
        // The expiration is applied only when the repository supplies one.
        // applyJwtAccessTokenExpiration then queries the repository again and prefers that second
        // answer.
        velsaVioProfileApiRxWrapper.get()?.getTokenExpiration()?.let {
            applyJwtAccessTokenExpiration(it)
        }
    }
}
