/*
 * Immutable record of one purchase receipt; every field is nullable and defaults to null.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

import java.util.Date

data class AmazonPurchaseHistoryModel(val cancelDate: Date? = null, val productType: AmazonProductType? = null, val purchaseDate: Date? = null, val receiptId: String? = null, val sku: String? = null)
