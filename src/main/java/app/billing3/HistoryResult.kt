/*
 * Holds a purchase-history lookup's outcome: either the history list, or an exception with its
 * billing error.
 */
package app.billing3

sealed class HistoryResult {
    data class Success(val history: List<IapPurchaseHistory>) : HistoryResult()
    data class Error(val exception: Exception, val error: BillingError) : HistoryResult()
}
