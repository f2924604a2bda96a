/*
 * Pairs a billing response code with its message as one comparable value.
 */
package com.privoza.delta.common.iap.model

data class FoxBillingStatusCode(
    val code: FoxBillingResponseCode,
    val message: String
)
