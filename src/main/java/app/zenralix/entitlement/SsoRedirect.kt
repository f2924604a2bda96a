/*
 * Returns the stored destination URL only when the SSO provider id matches the required one; any
 * other id gives an empty string.
 */
package app.zenralix.entitlement

internal class SsoRedirect(
    private val requiredSsoProviderId: String,
    private val destinationUrl: String
) : RedirectResolver {

    companion object {
        fun create(
            requiredSsoProviderId: String,
            destinationUrl: String
        ): RedirectResolver = SsoRedirect(requiredSsoProviderId, destinationUrl)
    }

    override fun resolve(ssoProviderId: String): String {
        // contentEquals compares characters exactly, including case; for example, "abc" against a
        // required "ABC" returns "".
        return if (ssoProviderId.contentEquals(requiredSsoProviderId)) {
            destinationUrl
        } else {
            ""
        }
    }
}
