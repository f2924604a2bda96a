/*
 * Models an entitlements request as success with resources, loading, or error with its cause, a
 * response code defaulting to zero and optional resources.
 */
package app.auth4

import com.privoza.delta.acdcauth.data.EntitledResource

/**
 * Result of a user entitlements request
 */
sealed class EntitlementsResult {
    data class Success(val entitledResources: List<EntitledResource>) : EntitlementsResult()

    data class Error(
        val throwable: Throwable,
        val responseCode: Int = 0,
        val entitledResources: List<EntitledResource> = mutableListOf(),
    ) : EntitlementsResult()

    object Loading : EntitlementsResult()
}
