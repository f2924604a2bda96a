/*
 * Outcome of a billing query: the fetched subscriptions, or an exception with its error.
 */
package app.billing3

sealed class Result {
    data class Success(val subs: List<*>) : Result()
    data class Error(val exception: Exception, val error: BillingError) : Result()
}
