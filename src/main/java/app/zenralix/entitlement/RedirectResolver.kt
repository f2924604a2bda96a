package app.zenralix.entitlement

/**
 * Resolves the URL to redirect to for a signed-in SSO provider; empty when there is none.
 */
interface RedirectResolver {
    fun resolve(ssoProviderId: String): String
}
