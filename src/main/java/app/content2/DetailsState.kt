/*
 * Screen state: loading, success holding a payment-management string, or an error with an optional
 * message.
 */
package app.content2

sealed class DetailsState {
    object Loading : DetailsState()

    data class Success(val managePaymentString: String) : DetailsState()

    data class Error(val error: Throwable, val errorMessage: String = "") : DetailsState()
}
