/*
 * Converts raw billing results into the app's IAP types. It maps integer response codes onto
 * BillingResponseCode and parses JSON error bodies into SubsErrorBody by reading them as the
 * authentication ErrorBody shape. Both conversions are forgiving: unmapped codes become UNKNOWN,
 * and bodies that are missing or cannot be parsed yield null instead of throwing.
 */
package com.privoza.delta.googlebilling.helper

import com.privoza.delta.acdcauth.authentication.ErrorBody
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.common.iap.SubsErrorBody

import javax.inject.Inject

import timber.log.Timber

class IAPHelper @Inject constructor(private val jsonParser: JsonParser) {
    /**
     * Only codes -3 through 8 have a dedicated constant, so for example 12 or -4 maps to UNKNOWN.
     */
    fun convertCodeToBillingResponseCode(responseCode: Int): BillingResponseCode {
        return when (responseCode) {
            -3 -> BillingResponseCode.SERVICE_TIMEOUT
            -2 -> BillingResponseCode.FEATURE_NOT_SUPPORTED
            -1 -> BillingResponseCode.SERVICE_DISCONNECTED
            0 -> BillingResponseCode.OK
            1 -> BillingResponseCode.USER_CANCELED
            2 -> BillingResponseCode.SERVICE_UNAVAILABLE
            3 -> BillingResponseCode.BILLING_UNAVAILABLE
            4 -> BillingResponseCode.ITEM_UNAVAILABLE
            5 -> BillingResponseCode.DEVELOPER_ERROR
            6 -> BillingResponseCode.ERROR
            7 -> BillingResponseCode.ITEM_ALREADY_OWNED
            8 -> BillingResponseCode.ITEM_NOT_OWNED
            else -> BillingResponseCode.UNKNOWN
        }
    }
    fun getErrorBodyOrNull(responseBody: String?): SubsErrorBody? {
        // A null or empty body returns null before the parser is called.
        return if (responseBody.isNullOrEmpty()) null
        else {
            try {
                // The body is parsed as the auth ErrorBody and copied field by field.
                jsonParser.fromJson(responseBody.toString(), ErrorBody::class.java)?.let {
                    SubsErrorBody(
                        errorType = it.errorType,
                        errorMessage = it.errorMessage,
                        errorCode = it.errorCode
                    )
                }
            } catch (e: Exception) {
                // Any parse failure is logged at debug level and swallowed, so callers see a null
                // here just as they would for an empty body.
                Timber.d(e)
                null
            }
        }
    }

}
