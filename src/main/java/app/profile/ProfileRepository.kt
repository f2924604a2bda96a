package app.profile

/**
 * The profile side of the access token: the profile's current access token, id token and token
 * expiration. Only the members the player configuration reads are declared here.
 */
interface ProfileRepository {
    /**
     * Runs [block] with the profile's access token, which is null or empty when the profile has
     * none.
     */
    suspend fun runWithAccessToken(block: suspend (token: String?) -> Unit)

    /**
     * Null when the profile holds no expiration.
     */
    fun getTokenExpiration(): Long?

    val idToken: String?
}
