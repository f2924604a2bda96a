/*
 * Login states published during discovery, each carrying a registration code; Idle has an empty
 * code, and the other four are data classes compared by value.
 */
package com.privoza.delta.common.discovery

sealed class DiscoveryLoginState(open val regCode: String) {
    object Idle : DiscoveryLoginState("")
    data class RequestSignIn(override val regCode: String) : DiscoveryLoginState(regCode)
    data class RequestSignUp(override val regCode: String) : DiscoveryLoginState(regCode)
    data class ProfileSignedIn(override val regCode: String) : DiscoveryLoginState(regCode)
    data class ProfileCreated(override val regCode: String) : DiscoveryLoginState(regCode)
}
