/*
 * Maps billing SKU details to purchase plans, defaulting null fields to empty strings or false.
 */
package app.subscription2

import app.billing3.SkuDetails
import app.subscription.NationPurchasePlan
import app.subscription.PlanFlags

/**
 * Gives the symbol only when both the symbol and the price are non-empty; otherwise it gives an
 * empty string.
 */
private fun SkuDetails.PriceSymbol.safeTitle(): String {
    return if (symbol.isNullOrEmpty() || price.length <= 0) {
        ""
    } else {
        symbol
    }
}

fun SkuDetails.toPlanItem(showBadge: Boolean): NationPurchasePlan {
    return NationPurchasePlan(
        sku = sku.orEmpty(),
        monthly = isPromo ?: false,
        currencySymbol = priceSymbol.safeTitle(),
        price = priceSymbol.price,
        period = period.orEmpty(),
        flags = PlanFlags(showBadge = showBadge)
    )
}
