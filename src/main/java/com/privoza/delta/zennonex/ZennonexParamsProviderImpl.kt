/*
 * Builds the remote CCPA URL parameters by reading the anonymous ID and three string traits from
 * the analytics segment wrapper, the advertising ID, and the zennonex section of a synchronously
 * read config. The config identifiers supply the parameter key names, while the wrapper and the ad
 * ID provider supply the values paired with them.
 */
package com.privoza.delta.zennonex

import android.content.Context
import com.privoza.delta.analytics.inject.getAnalyticsComponent
import com.privoza.delta.common.zennonex.ZennonexParamsProvider
import com.privoza.delta.configuration.inject.getConfigComponent
import com.privoza.delta.remoteCCPA.RemoteCCPAParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZennonexParamsProviderImpl(
    private val context: Context
) : ZennonexParamsProvider {
    /**
     * withContext(Dispatchers.IO) keeps the component lookups, trait reads and ad ID call off the
     * caller's thread; the call suspends until the params are built.
     */
    override suspend fun getUrlParams(): RemoteCCPAParams = withContext(Dispatchers.IO) {
        val profileIdsProvider = getAnalyticsComponent(context).adIdProvider
        val segmentWrapper = getAnalyticsComponent(context).segmentWrapper
        val configuration = getConfigComponent(context).dcgConfigRepository

        val manualId = segmentWrapper.anonymousId
        // The as? casts turn a missing trait, or a value of another type, into null instead of
        // throwing.
        val lkp = segmentWrapper.getTrait("lastKnownProfileId") as? String
        val lap = segmentWrapper.getTrait("lastAnonymousProfileId") as? String
        val isLoggedIn = segmentWrapper.getTrait("isSignedIntoProfile") as? String
        val googleAdId = profileIdsProvider.getAdId() as String?
        val zennonexConfig = configuration.configSync.zennonexConfig

        RemoteCCPAParams(
            webUrl = zennonexConfig.webURL,
            lastKnownProfileKey = zennonexConfig.identifiers?.lastKnownProfileId,
            lastAnonymousProfileKey = zennonexConfig.identifiers?.lastAnonymousProfileId,
            segmentAnonymousKey = zennonexConfig.identifiers?.segmentAnonymousId,
            adIdKey = zennonexConfig.identifiers?.aaid,
            lastKnownProfileId = lkp,
            lastAnonymousProfileId = lap,
            segmentAnonymousId = manualId,
            adId = googleAdId,
            isLoggedIn = isLoggedIn
        )
    }
}
