/*
 * Implements the identifier contract by reading three profile IDs from the state provider's
 * Segment-scoped cache. The anonymous ID comes from that provider's per-Segment unique user ID,
 * and the advertising ID from a separate provider. Both providers are fetched through their
 * suppliers on every call instead of being held.
 */
package com.valroto.analytics.provider

import advertising.AdvertisingIdProvider
import app.analytics6.StateProvider
import app.di5.Supplier
import analytics.core.AnalyticsProvider

class InitialAccountProviderImpl(
    private val foxAnalyticsProvider: Supplier<StateProvider>,
    private val advertisingIdProvider: Supplier<AdvertisingIdProvider>
) : InitialAccountProvider {

    /**
     * A missing entry or a cached value that is not a String yields an empty string, never null,
     * and the next two methods behave the same way.
     */
    override fun getDcgProfileId(): String {
        return foxAnalyticsProvider.get().getCachedValue(DATA_COLLECTION_PROFILE_ID, SEGMENT) as? String ?: ""
    }

    override fun getLastKnowProfileId(): String {
        return foxAnalyticsProvider.get().getCachedValue(KNOWN_PROFILE_ID, SEGMENT) as? String ?: ""
    }

    override fun getLastAnonymousProfileId(): String {
        return foxAnalyticsProvider.get().getCachedValue(ANONYMOUS_PROFILE_ID, SEGMENT) as? String ?: ""
    }

    /**
     * This is the only method here that can return null, since it passes on the advertising
     * provider's result unchanged.
     */
    override suspend fun getAdvertisingId(): String? {
        return advertisingIdProvider.get().getAdvertisingId()
    }

    override fun getAjsAnonymousId(): String {
        return foxAnalyticsProvider.get().getUniqueUserId(SEGMENT)
    }

    private companion object {
        private val SEGMENT = AnalyticsProvider.SEGMENT
        private const val DATA_COLLECTION_PROFILE_ID = "dcg_profile_id"
        private const val KNOWN_PROFILE_ID = "lastKnownProfileId"
        private const val ANONYMOUS_PROFILE_ID = "lastAnonymousProfileId"
    }
}
