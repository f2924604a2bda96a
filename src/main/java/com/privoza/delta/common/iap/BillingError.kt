/*
 * Describes a billing failure; with no arguments, its code is UNKNOWN.
 */
package com.privoza.delta.common.iap

data class BillingError(
    val responseCode: BillingResponseCode = BillingResponseCode.UNKNOWN,
    val message: String = ""
)
