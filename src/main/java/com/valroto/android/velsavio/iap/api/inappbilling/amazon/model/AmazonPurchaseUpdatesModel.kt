/*
 * Carries a batch of receipts with request id, status and user data; by default hasMore is false
 * and receipts is an empty list, never null.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

data class AmazonPurchaseUpdatesModel(val hasMore: Boolean = false, val receipts: List<AmazonPurchaseHistoryModel> = listOf(), val requestId: String? = null, val requestStatus: VelsaVioAmazonRequestStatus? = null, val userData: UserData? = null)
