package com.privoza.delta.googlebilling

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.BillingResponseCode

/**
 * Maps the library's codes onto the app's own enum so callers don't depend on the billing library.
 */
private fun BillingResult.toBillingResponseCode(): BillingResponseCode {
    return when (responseCode) {
        BillingClient.BillingResponseCode.OK -> BillingResponseCode.OK
        BillingClient.BillingResponseCode.USER_CANCELED -> BillingResponseCode.USER_CANCELED
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> BillingResponseCode.SERVICE_UNAVAILABLE
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> BillingResponseCode.BILLING_UNAVAILABLE
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> BillingResponseCode.ITEM_UNAVAILABLE
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> BillingResponseCode.DEVELOPER_ERROR
        BillingClient.BillingResponseCode.ERROR -> BillingResponseCode.ERROR
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> BillingResponseCode.ITEM_ALREADY_OWNED
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> BillingResponseCode.ITEM_NOT_OWNED
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> BillingResponseCode.FEATURE_NOT_SUPPORTED
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> BillingResponseCode.SERVICE_DISCONNECTED
        // Any code not listed, including ones added by newer library releases, falls through to
        // UNKNOWN.
        BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> BillingResponseCode.SERVICE_TIMEOUT
        else -> BillingResponseCode.UNKNOWN
    }
}

/**
 * A null debug message becomes an empty string, so the error always has a non-null message.
 */
internal fun BillingResult.toBillingError(): BillingError =
    BillingError(this.toBillingResponseCode(), this.debugMessage ?: "")
