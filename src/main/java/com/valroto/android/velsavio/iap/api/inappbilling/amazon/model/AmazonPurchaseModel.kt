/*
 * Holds one purchase response's receipt, request id, status and user data, each defaulting to
 * null.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

data class AmazonPurchaseModel(val receipt: AmazonPurchaseHistoryModel? = null, val requestId: String? = null, val requestStatus: PurchaseStatus? = null, val userData: UserData? = null)
