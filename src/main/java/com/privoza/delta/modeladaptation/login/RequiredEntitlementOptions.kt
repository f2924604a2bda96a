/*
 * Says whether entitlement checks run and which network ids they need.
 */
package com.privoza.delta.modeladaptation.login

data class RequiredEntitlementOptions(
        val enableEntitlementsCheck: Boolean = false,
        val requiredNetworkIds: List<String> = emptyList()
)
