package app.billing3

/**
 * Defaults to UNKNOWN with an empty message.
 */
data class BillingError(
    val responseCode: BillingResponseCode = BillingResponseCode.UNKNOWN,
    val message: String = ""
)
