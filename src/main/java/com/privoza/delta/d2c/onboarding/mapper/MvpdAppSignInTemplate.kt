/*
 * Holds the provider ids and entitlement names for sign-in, both empty by default.
 */
package com.privoza.delta.d2c.onboarding.mapper

data class MvpdAppSignInTemplate(
    val supportedProviders: Set<String> = emptySet(),
    val requiredEntitlements: Set<String> = emptySet()
)
