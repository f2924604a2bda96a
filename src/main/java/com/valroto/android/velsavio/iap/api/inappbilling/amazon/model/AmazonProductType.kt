package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

/**
 * Type of a SKU. SKUs are one of three types:
 * SUBSCRIPTION, ENTITLED, or CONSUMABLE.
 */
enum class AmazonProductType(private val productTypeName: String) {
    CONSUMABLE("Consumable"), ENTITLED("Entitled"), SUBSCRIPTION("Subscription");

    /**
     * Returns the display name, so CONSUMABLE prints as "Consumable" rather than the constant
     * name.
     */
    override fun toString(): String {
        return this.productTypeName
    }
}
