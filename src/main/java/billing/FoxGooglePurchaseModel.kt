/*
 * Holds a single item type string that is nullable, mutable and private.
 */
package billing

data class FoxGooglePurchaseModel(
    private var itemType: String?,
)
