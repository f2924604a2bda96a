/*
 * Models a billing call as either a success payload or a caught exception, with both outcomes
 * exposing a BillingError.
 */
package billing

import app.billing3.BillingError

sealed class BillingResult(private val error: BillingError) {
    abstract val billingError: BillingError

    data class Success(val result: Any?, override val billingError: BillingError) :
        BillingResult(billingError)
    data class Failure(val exception: Exception, override val billingError: BillingError) :
        BillingResult(billingError)
}
