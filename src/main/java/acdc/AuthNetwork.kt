/*
 * Links a resource id to extra networks; data-class equals compares the Array by identity.
 */
package acdc

data class AuthNetwork(
        val resourceId: String,
        val additionalAuthorizedNetworks: Array<String>
)
