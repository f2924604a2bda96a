package discovery

/**
 * Represents UDP discovery info.
 * @property error error message, if there was an error, null otherwise
 * @property regcode regcode provided, null if there was an error
 * @property sessionId session id provided, null if there was an error
 * @property service service, null if there was an error
 */
 data class DiscoveryData(
    val error: String? = null,
 val regcode: String? = null,
 val sessionId: String? = null,
 val deviceName: String? = null,
 val service: String? = null
)
