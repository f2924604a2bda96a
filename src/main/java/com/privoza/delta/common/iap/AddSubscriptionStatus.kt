/*
 * Represents the result of adding a subscription: a price string on success, or error details
 * otherwise.
 */
package com.privoza.delta.common.iap

sealed class AddSubscriptionStatus {
    class Success(val purchasePrice: String) : AddSubscriptionStatus()
    data class GenericError(val title: String, val messageContent: String) : AddSubscriptionStatus()
    /**
     * Callers may omit responseCode (defaults to 0) and errorBody (defaults to null).
     */
    data class Error(
        val throwable: Throwable,
        val responseCode: Int = 0,
        val errorBody: SubsErrorBody? = null
    ) : AddSubscriptionStatus()
}
