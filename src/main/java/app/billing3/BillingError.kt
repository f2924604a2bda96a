/*
 * Carries a billing response code and message, defaulting to UNKNOWN and an empty message.
 */
package app.billing3

import com.privoza.delta.common.iap.BillingResponseCode

data class BillingError(
    val responseCode: BillingResponseCode = BillingResponseCode.UNKNOWN,
    val message: String = ""
)
