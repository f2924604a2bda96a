package keys

/**
 * Keys of the third-party services, resolved for the running build's environment.
 */
interface ApiKeyRing {
    val heapId: String
    val chartbeatDomain: String
    val datadogAppId: String
    val datadogToken: String
    val newRelicKey: String
    val chartbeatAccountId: String
}
