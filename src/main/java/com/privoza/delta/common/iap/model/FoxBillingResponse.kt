/*
 * Holds a billing call's outcome as either Success with a result or Failure with an exception, and
 * both carry a BillingError read through the shared base property.
 */
package com.privoza.delta.common.iap.model

import com.privoza.delta.common.iap.BillingError

sealed class FoxBillingResponse<out T>(open val billingError: BillingError) {
    data class Success<out T>(val result: T, override val billingError: BillingError) :
        FoxBillingResponse<T>(billingError)

    data class Failure<out T>(
        val exception: Exception,
        override val billingError: BillingError
    ) : FoxBillingResponse<T>(billingError)
}
