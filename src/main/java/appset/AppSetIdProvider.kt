package appset

/**
 * Gives the device's App Set ID; implemented by analytics4.AppSetIdProvider over the Play services
 * App Set client.
 */
interface AppSetIdProvider {
    suspend fun fetchAppSetId(): String
}
