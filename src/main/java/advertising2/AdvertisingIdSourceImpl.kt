package advertising2

import nx.AdvertisingIdProvider

class AdvertisingIdSourceImpl(
        private val advertisingIdProvider: AdvertisingIdProvider
) : AdIdProvider {
    /**
     * Delegates directly, so a null from the provider is passed through unchanged.
     */
    override suspend fun fetchAdvertisingId(): String? = advertisingIdProvider.fetchAdvertisingId()
}
