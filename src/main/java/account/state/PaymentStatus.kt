/*
 * Models a payment state: Active and Hold each carry a payment method string, and Inactive carries
 * none.
 */
package account.state

import java.io.Serializable

sealed interface PaymentStatus : Serializable {
    data class Active(private val paymentMethodString: String) : PaymentStatus
    data class Hold(val paymentMethodString: String) : PaymentStatus
    object Inactive : PaymentStatus
}
