package com.valroto.android.velsavio.iap.api.inappbilling

/**
 * Status codes reported through BillingStatusCode; the Amazon request statuses are mapped onto
 * these values.
 */
private const val BILLING_ERROR_BASE = -1000
const val BILLING_RESPONSE_RESULT_OK = 0
const val BILLING_RESPONSE_RESULT_INVALID_SKU = 4
const val BILLING_RESPONSE_RESULT_ALREADY_PURCHASED = 7
const val BILLING_RESPONSE_RESULT_ERROR = 6
const val BILLING_RESPONSE_RESULT_NOT_SUPPORTED = 9

/**
 * The outcome of a billing call: the billing response code (the BILLING_RESPONSE_RESULT_ values
 * above, or the Play Billing response code) and its message.
 */
data class BillingStatusCode(
    val code: Int,
    val message: String
)
