package app.auth4

/**
 * Result of a user entitlements request
 */
sealed class EntitlementsResult {
    data class Success(val entitledResources: List<ResourceEntitlement>) : EntitlementsResult()

    /**
     * Error may still carry entitlements; the default is an empty list.
     */
    data class Error(
        val throwable: Throwable,
        val responseCode: Int = 0,
        val entitledResources: List<ResourceEntitlement> = mutableListOf(),
    ) : EntitlementsResult()

    object Loading : EntitlementsResult()
}
