/*
 * Lists subscription failure kinds: a thrown error with an optional response code and body, a
 * titled message, or a price failure carrying the purchase price.
 */
package app.billing3

sealed class SubsFailure {

    data class Error(val throwable: Throwable,
                     val responseCode: Int = 0,
                     val errorBody: SubsErrorBody? = null) : SubsFailure()

    data class GenericError(val title: String, val messageContent: String) : SubsFailure()

    class SubsPriceFailure(val purchasePrice: String) : SubsFailure()
}
