/*
 * Gathers product detail and purchase history results from billing responses and counts how many
 * responses of each kind have arrived. Both add methods pass through handleResponse, which appends
 * each batch and starts a fresh cycle once a kind has two counted responses. The readiness checks
 * read those counters and the product type flags. getInstance shares one instance, while
 * newInstance returns one with separate state.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.google.manager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchaseHistoryRecord

// Collects product details and purchase history responses until each has been received twice.
class BillingResponseManager private constructor() {

    private val productDetails = mutableListOf<ProductDetails>()
    private val purchaseHistoryRecords = mutableListOf<PurchaseHistoryRecord>()
    /**
     * Set only by isProductDetailsResponseReady when an INAPP type is passed; together with
     * isSubProduct it can mark product details ready before two responses arrive.
     */
    private var isInAppProduct = false
    private var isSubProduct = false
    private var productDetailsResponseCounter = 0
    private var purchaseHistoryResponseCounter = 0

    companion object {

        @Volatile
        private var INSTANCE: BillingResponseManager? = null

        // Thread-safe singleton instance retrieval
        fun getInstance(): BillingResponseManager {
            // The unlocked read skips the lock once INSTANCE is set, and the second check inside
            // the lock stops two threads from each creating an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingResponseManager().also {
                    INSTANCE = it
                }
            }
        }

        // Method to get a new instance (bypassing the singleton behavior)
        fun newInstance(): BillingResponseManager {
            return BillingResponseManager()
        }
    }

    internal fun getProductDetails() = productDetails

    internal fun getPurchaseHistory() = purchaseHistoryRecords

    internal fun addProductDetailsResponse(productDetails: List<ProductDetails>? = null) {
        handleResponse(
            responseType = ResponseType.PRODUCT_DETAILS,
            productDetails = productDetails
        )
    }

    internal fun addPurchaseHistoryResponse(purchaseHistoryRecords: List<PurchaseHistoryRecord>? = null) {
        handleResponse(
            responseType = ResponseType.PURCHASE_HISTORY,
            purchaseHistoryRecords = purchaseHistoryRecords
        )
    }

    private fun handleResponse(
        responseType: ResponseType,
        productDetails: List<ProductDetails>? = null,
        purchaseHistoryRecords: List<PurchaseHistoryRecord>? = null
    ) {
        when (responseType) {
            ResponseType.PRODUCT_DETAILS -> {
                // A counter already at 2 means the last cycle is complete, so this batch starts a
                // new one: counter 2 is reset to 0, the old list is cleared, and after adding, the
                // counter reads 1.
                if (productDetailsResponseCounter >= 2) {
                    isInAppProduct = false
                    isSubProduct = false
                    productDetailsResponseCounter = 0
                    this.productDetails.clear()
                }
                // A null list adds nothing but still counts as a response, because the counter is
                // incremented either way.
                this.productDetails.addAll(productDetails?.toMutableList() ?: mutableListOf())
                productDetailsResponseCounter++
            }

            ResponseType.PURCHASE_HISTORY -> {
                if (purchaseHistoryResponseCounter >= 2) {
                    // Only isSubProduct is cleared on a new history cycle; isInAppProduct keeps
                    // its value.
                    isSubProduct = false
                    purchaseHistoryResponseCounter = 0
                    this.purchaseHistoryRecords.clear()
                }
                this.purchaseHistoryRecords.addAll(purchaseHistoryRecords?.toMutableList() ?: mutableListOf())
                purchaseHistoryResponseCounter++
            }
        }
    }

    internal fun isProductDetailsResponseReady(type: String? = null): Boolean {
        // These flags only ever turn on here, so reporting INAPP on one call and SUBS on a later
        // call returns true even when just one response has been counted.
        isInAppProduct = isInAppProduct || type == BillingClient.ProductType.INAPP
        isSubProduct = isSubProduct || type == BillingClient.ProductType.SUBS

        return (isInAppProduct && isSubProduct) || productDetailsResponseCounter >= 2
    }

    internal fun isPurchaseHistoryResponseReady(): Boolean {
        return purchaseHistoryResponseCounter >= 2
    }

    private enum class ResponseType {
        PRODUCT_DETAILS,
        PURCHASE_HISTORY
    }
}
