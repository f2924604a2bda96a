/*
 * Converts the billing library's numeric status into the app's BillingError, pairing a
 * BillingResponseCode with the original message.
 */
package app.billing5

import app.billing3.BillingError
import com.privoza.delta.common.iap.BillingResponseCode
import com.valroto.android.velsavio.iap.api.inappbilling.BillingStatusCode

class BillingStatusMapper {
    /**
     * Each listed code selects one constant, so 7 becomes ITEM_ALREADY_OWNED and -1 becomes
     * SERVICE_DISCONNECTED. Any code not listed, such as 9, falls through to UNKNOWN rather than
     * failing, and the message is passed through unchanged.
     */
    fun map(data: BillingStatusCode): BillingError {
        return BillingError(
            // Raw response codes reported by the billing library
            when (data.code) {
                0 -> BillingResponseCode.OK
                6 -> BillingResponseCode.ERROR
                1 -> BillingResponseCode.USER_CANCELED
                3 -> BillingResponseCode.BILLING_UNAVAILABLE
                5 -> BillingResponseCode.DEVELOPER_ERROR
                -2 -> BillingResponseCode.FEATURE_NOT_SUPPORTED
                7 -> BillingResponseCode.ITEM_ALREADY_OWNED
                8 -> BillingResponseCode.ITEM_NOT_OWNED
                4 -> BillingResponseCode.ITEM_UNAVAILABLE
                -3 -> BillingResponseCode.SERVICE_TIMEOUT
                -1 -> BillingResponseCode.SERVICE_DISCONNECTED
                2 -> BillingResponseCode.SERVICE_UNAVAILABLE
                else -> BillingResponseCode.UNKNOWN
            },
            data.message
        )
    }
}
