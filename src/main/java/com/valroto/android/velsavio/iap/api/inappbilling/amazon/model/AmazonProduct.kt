/*
 * Groups per-SKU details keyed by string, the request's id and status, and a set of unavailable
 * SKUs.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

import java.util.HashMap

data class AmazonProduct(
    val productData: HashMap<String, AmazonSkuDetails> = hashMapOf(),
    val requestId: String? = null,
    val requestStatus: VelsaVioAmazonRequestStatus? = null,
    val unavailableSkus: Set<String> = setOf(),
)
