package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

/**
 * Class that represents the details of one of the promotion plan that might be active toward a product
 */
data class AmazonPromotionPlan(
    val promotionPricePeriod: String? = null,
    val promotionPrice: String? = null,
    val promotionPriceCycles: Int? = null,
)
