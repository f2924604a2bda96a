/*
 * Provider ID, name and logo that AcdcAuthState copies into its current-provider fields.
 */
package com.privoza.delta.acdcauth.state

interface TvProvider {

    val mvpdProviderId: String

    val mvpdProviderDisplayName: String

    val mvpdProviderLogo: String
}
