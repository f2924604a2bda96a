package com.valroto.android.velsavio.iap.api.requests

import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleProductDetails

private const val PRODUCT_DETAILS_REQUIRED = "productDetails must be set for a proper request to be formed."

/**
 * What a Google Play purchase flow launches: the product to buy, and whether the purchase is then
 * registered with the backend through addPurchase. Built only through Builder.create(), which
 * throws IllegalArgumentException without productDetails.
 */
class GoogleLaunchFlowRequest private constructor(builder: Builder) {

    val productDetails: GoogleProductDetails
    val callAddPurchase: Boolean
    val headers: HashMap<String, String>

    init {
        productDetails = builder.productDetails ?: throw IllegalArgumentException(PRODUCT_DETAILS_REQUIRED)
        callAddPurchase = builder.callAddPurchase
        headers = builder.headers
    }

    /**
     * Setters return the builder for chaining. Nothing is checked until create().
     */
    class Builder {
        internal var productDetails: GoogleProductDetails? = null
        internal var callAddPurchase: Boolean = false
        internal var headers: HashMap<String, String> = hashMapOf()

        fun setProductDetails(productDetails: GoogleProductDetails) = apply { this.productDetails = productDetails }

        fun setCallAddPurchase(callAddPurchase: Boolean) = apply { this.callAddPurchase = callAddPurchase }

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = GoogleLaunchFlowRequest(this)
    }
}
