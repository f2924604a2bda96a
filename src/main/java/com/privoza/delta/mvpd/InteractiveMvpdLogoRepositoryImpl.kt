/*
 * Holds one provider id and one destination url, and returns that url only when the requested id
 * matches exactly, otherwise an empty string.
 */
package com.privoza.delta.mvpd

class InteractiveMvpdLogoRepositoryImpl(
    private val requiredSsoProviderId: String,
    private val destinationUrl: String
) : InteractiveMvpdLogoRepository {

    override fun getInteractiveMvpdLogoActionDestination(ssoProviderId: String): String {
        // contentEquals compares the text case-sensitively, so a differently cased id gets the
        // empty string.
        return if (ssoProviderId.contentEquals(requiredSsoProviderId)) destinationUrl else ""
    }
    companion object {
        fun factory(requiredSsoProviderId: String, destinationUrl: String): InteractiveMvpdLogoRepository {
            return InteractiveMvpdLogoRepositoryImpl(
                requiredSsoProviderId = requiredSsoProviderId,
                destinationUrl = destinationUrl
            )
        }
    }
}
