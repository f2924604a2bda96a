/*
 * Sealed billing outcomes: showing failed, showing cancelled with a response code, or a connection
 * failure carrying its response.
 */
package app.billing

import app.billing2.ConnectionFailedResponse
import com.privoza.delta.common.iap.BillingResponseCode

sealed class BillingState {
    data class ShowFailed(val billingResponseCode: BillingResponseCode): BillingState()
    data class ConnectionFailed(val connectionFailedResponse: ConnectionFailedResponse): BillingState()
    data class ShowCancelled(val billingResponseCode: BillingResponseCode): BillingState()
}
