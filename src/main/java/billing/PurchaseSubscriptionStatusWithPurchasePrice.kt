/*
 * Pairs a subscription purchase status with its purchase price, which is kept as a string.
 */
package billing

data class PurchaseSubscriptionStatusWithPurchasePrice(
    val purchaseSubscriptionStatus: PurchaseSubscriptionStatus,
    val purchasePrice: String,
)
