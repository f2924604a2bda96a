/*
 * Copies a billing library ProductDetails into a mutable model, choosing one display price by
 * product type, converting offer details through adapt and snapshotting the result to JSON for
 * toString. Each instance registers itself in its own productMap, which the lookup methods read.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.google.model

import com.android.billingclient.api.ProductDetails
import com.valroto.android.velsavio.iap.api.client.internal.adapter.adapt
import com.google.gson.Gson

class GoogleProductDetails(productDetails: ProductDetails) {
    var productMap: MutableMap<String, GoogleProductDetails> = hashMapOf()

    var productId: String
    var type: String?
    var title: String?
    var name: String?
    var description: String?
    var formattedPrice: String
    var oneTimePurchaseOfferDetails: GoogleOneTimePurchaseOfferDetails? = null
    var subscriptionOfferDetails: List<GoogleSubscriptionOfferDetails>? = null
    var json: String? = null

    init {
        this.productId = productDetails.productId
        this.type = productDetails.productType
        this.title = productDetails.title
        this.name = productDetails.name
        this.description = productDetails.description
        // For "inapp" the one-time offer price is used; any other type takes the first pricing
        // phase of the first subscription offer, and a missing offer gives an empty string.
        this.formattedPrice = if (type == ITEM_TYPE_INAPP) {
            productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
        } else {
            productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: ""
        }
        this.oneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails.adapt()
        this.subscriptionOfferDetails = productDetails.subscriptionOfferDetails.adapt()

        // Taken before the map entry below is added, so the snapshot shows an empty productMap;
        // field changes made afterwards are not reflected in json or toString.
        this.json = Gson().toJson(this)

        productMap[productId] = this
    }

    fun hasDetails(productId: String) = productMap.containsKey(productId)

    fun getProductDetailsById(productId: String): GoogleProductDetails? = productMap[productId]

    fun getAllProductIds(): List<String> = productMap.keys.toList()

    fun getAllProductDetails(): List<GoogleProductDetails> = productMap.values.toList()

    override fun toString(): String {
        return "GoogleProductDetails:$json"
    }

    companion object {
        const val ITEM_TYPE_INAPP = "inapp"
        const val ITEM_TYPE_SUBS = "subs"
    }
}
