/*
 * Holds the provider IDs and entitlements used for MVPD app sign-in.
 */
package app.screenpanel

data class MvpdAppSignInTemplate(
    val supportedProviders: Set<String>,
    val requiredEntitlements: Set<String>
)
