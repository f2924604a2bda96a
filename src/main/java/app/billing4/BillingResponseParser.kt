package app.billing4

import com.privoza.delta.common.iap.BillingResponseCode
import app.billing3.SubsErrorBody
import com.privoza.delta.acdcauth.authentication.ErrorBody
import com.privoza.delta.common.JsonConverter
import logging.Logger

/**
 * Parses billing responses into domain models.
 *
 * @property jsonParser JSON converter for parsing error bodies
 */
class BillingResponseParser(private val jsonParser: JsonConverter) {

    /**
     * Converts a billing response code to the corresponding [BillingResponseCode] enum value.
     *
     * @param responseCode The response code from the billing API
     * @return The corresponding [BillingResponseCode], or [BillingResponseCode.UNKNOWN] if not recognized
     */
    fun responseCodeToResult(responseCode: Int) =
            when (responseCode) {
                // Maps raw billing response codes, negative values included, onto enum values; any
                // code not listed becomes UNKNOWN.
                3 -> BillingResponseCode.BILLING_UNAVAILABLE
                5 -> BillingResponseCode.DEVELOPER_ERROR
                6 -> BillingResponseCode.ERROR
                -2 -> BillingResponseCode.FEATURE_NOT_SUPPORTED
                7 -> BillingResponseCode.ITEM_ALREADY_OWNED
                8 -> BillingResponseCode.ITEM_NOT_OWNED
                4 -> BillingResponseCode.ITEM_UNAVAILABLE
                0 -> BillingResponseCode.OK
                -1 -> BillingResponseCode.SERVICE_DISCONNECTED
                -3 -> BillingResponseCode.SERVICE_TIMEOUT
                2 -> BillingResponseCode.SERVICE_UNAVAILABLE
                1 -> BillingResponseCode.USER_CANCELED
                else -> BillingResponseCode.UNKNOWN
            }

    /**
     * Parses an error body JSON string into a [SubsErrorBody] object.
     *
     * @param errorBodyJsonString The JSON string representing the error body, may be null or empty
     * @return A [SubsErrorBody] object containing error details, or null if the input is null, empty,
     *         or cannot be parsed
     */
    fun parseErrorBody(errorBodyJsonString: String?): SubsErrorBody? {
        // Null and empty input return null without calling the parser or logging.
        return if (errorBodyJsonString.isNullOrEmpty()) {
            null
        } else try {
            // A parse that yields null also returns null, not an empty SubsErrorBody.
            (jsonParser.fromJson(errorBodyJsonString!!, ErrorBody::class.java) as ErrorBody?)?.let {
                SubsErrorBody(
                    errorType = it.errorType,
                    errorMessage = it.errorMessage,
                    errorCode = it.errorCode
                )

            }
        } catch (e: Exception) {
            // Parse failures are logged and swallowed, so callers see the same null as for empty
            // input.
            Logger.appLogger.log(e)
            null
        }
    }
}
