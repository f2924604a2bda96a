package app.billing2

import app.billing3.BillingResponseCode

/**
 * The two callbacks let the UI dismiss or retry after the billing connection fails.
 */
data class ConnectionFailedResponse(val billingResponseCode: BillingResponseCode,
                                    val onDismissAction: () -> Unit,
                                    val onRetryAction: () -> Unit)
