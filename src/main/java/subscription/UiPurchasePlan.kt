/*
 * A purchase plan ready for display: store fields plus computed title, badge text and duration.
 */
package subscription

data class UiPurchasePlan(
    val sku: String,
    val isPromo: Boolean,
    val symbol: String,
    val price: String,
    val period: String,
    val showBadge: Boolean,
    val title: String,
    val badgeTitle: String,
    val planDuration: Int,
    val planDurationUnit: String
)
