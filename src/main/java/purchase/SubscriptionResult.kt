/*
 * Result of a subscription attempt: an add-subscription failure status, a purchase response whose
 * details and billing error are both optional, or a caught exception.
 */
package purchase

import app.billing3.BillingError
import app.billing3.PurchaseDetails
import app.billing3.SubsFailure

sealed class SubscriptionResult {
  data class AddSubscriptionResult(val addSubscriptionStatus: SubsFailure) : SubscriptionResult()
  data class PurchaseResponse(
    val iapPurchaseDetails: PurchaseDetails? = null,
    val billingError: BillingError? = null
  ) : SubscriptionResult()
  data class Failure(val exception: Exception) : SubscriptionResult()
}
