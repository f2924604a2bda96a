package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

import java.util.HashMap

/**
 * Every field has a default, so an empty model with no products, no request ID and no unavailable
 * SKUs can be built with no arguments.
 */
data class AmazonProductModel(

    /**
     * A [HashMap] of SKU IDs mapped to [AmazonSkuDetailsModel] objects.
     */
    val productData: HashMap<String, AmazonSkuDetailsModel> = HashMap(),

    /**
     * The Amazon `requestId`.
     */
    val requestId: String? = null,

    /**
     * The request status.
     */
    val requestStatus: VelsaVioAmazonRequestStatus? = null,

    /**
     * The set of SKU IDs that are unavailable.
     */
    val unavailableSkus: Set<String> = emptySet(),
)
