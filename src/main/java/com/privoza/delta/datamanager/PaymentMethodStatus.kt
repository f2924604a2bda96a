/*
 * Three states of loading the manage-payment string: in progress, failed with a cause, or loaded.
 */
package com.privoza.delta.datamanager

sealed class PaymentMethodStatus {
    object Loading : PaymentMethodStatus()
    data class Error(val error: Throwable, val errorMessage: String = "") : PaymentMethodStatus()
    data class Success(val managePaymentString: String) : PaymentMethodStatus()
}
