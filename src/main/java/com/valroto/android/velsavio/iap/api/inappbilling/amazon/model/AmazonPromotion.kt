package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

/**
 * Value object class that represents the details of a promotion that might be applicable to the SKU
 */
data class AmazonPromotion(
    val promotionType: String? = null,
    val promotionPlans: List<AmazonPromotionPlan>? = null,
)
