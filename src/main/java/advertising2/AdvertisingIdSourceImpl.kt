/*
 * Adapts an AdvertisingIdProvider to AdIdProvider; getAdId returns whatever getAdvertisingId
 * returns, null included.
 */
package advertising2

import advertising.AdvertisingIdProvider
import com.privoza.delta.analytics.metrics.google.AdIdProvider

class AdvertisingIdSourceImpl(
        private val advertisingIdProvider: AdvertisingIdProvider
) : AdIdProvider {
    override suspend fun getAdId(): String? = advertisingIdProvider.getAdvertisingId()
}
