/*
 * Describes one purchasable plan: SKU, promo flag, price strings, period and flags.
 */
package app.subscription

data class NationPurchasePlan(
    val sku: String,
    val isPromo: Boolean,
    val symbol: String,
    val price: String,
    val period: String,
    val config: PlanFlags
)
