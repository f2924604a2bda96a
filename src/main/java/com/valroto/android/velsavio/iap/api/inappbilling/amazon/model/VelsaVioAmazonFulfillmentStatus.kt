/*
 * Lists the two fulfillment outcomes, each carrying a readable label.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

enum class VelsaVioAmazonFulfillmentStatus(private val fulfillmentStatusName: String) {
    FULFILLED("Fulfilled"),
    UNAVAILABLE("Unavailable");

    /**
     * Returns the constant name, such as FULFILLED, rather than the stored label "Fulfilled".
     */
    override fun toString(): String = name
}
