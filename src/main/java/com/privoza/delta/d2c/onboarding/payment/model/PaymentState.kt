/*
 * Models payment outcomes as a sealed set, so a `when` that covers every subclass needs no else
 * branch.
 */
package com.privoza.delta.d2c.onboarding.payment.model

import com.privoza.delta.common.iap.BillingResponseCode
import app.billing2.ConnectionFailedResponse

sealed class PaymentState {
    data class ShowCancelled(val billingResponseCode: BillingResponseCode) : PaymentState()
    data class ShowFailed(val billingResponseCode: BillingResponseCode) : PaymentState()
    /**
     * Unlike the other two states, this one holds a connection failure response rather than a
     * billing response code.
     */
    data class ConnectionFailed(val connectionFailedResponse: ConnectionFailedResponse) : PaymentState()
}
