/*
 * Pairs a response code with a message; it defaults to UNKNOWN with no message.
 */
package com.privoza.delta.d2c

data class BillingError(
    val responseCode: BillingResponseCode = BillingResponseCode.UNKNOWN,
    val message: String = ""
)
