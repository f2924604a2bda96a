/*
 * Enumerates purchase outcomes, each paired with a camel-case label.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

enum class PurchaseStatus(private val purchaseStatusName: String) {
    SUCCESSFUL("Successful"),
    FAILED("Failed"),
    INVALID_SKU("InvalidSku"),
    ALREADY_PURCHASED("AlreadyPurchased"),
    NOT_SUPPORTED("NotSupported");

    /**
     * Prints INVALID_SKU as InvalidSku, not as its constant name.
     */
    override fun toString(): String {
        return purchaseStatusName
    }
}
