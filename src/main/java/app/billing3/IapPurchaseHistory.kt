/*
 * Records which SKU was bought and its purchase time as a Long.
 */
package app.billing3

data class IapPurchaseHistory(val sku: String, val purchaseTime: Long)
