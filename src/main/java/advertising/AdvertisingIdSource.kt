package advertising

/**
 * Source of the device's advertising id.
 */
interface AdvertisingIdSource {
    suspend fun getAdvertisingId(): String
}
