/*
 * Holds one purchase's SKU, raw JSON, price, subscription flag and receipt.
 */
package app.billing3

data class IapPurchaseDetails(
    val sku: String,
    val json: String,
    val price: String,
    val activeSubscription: Boolean,
    val receipt: String
)
