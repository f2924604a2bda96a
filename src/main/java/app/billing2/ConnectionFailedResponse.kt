/*
 * Bundles a billing response code with the dismiss and retry callbacks a failed connection offers.
 */
package app.billing2

import com.privoza.delta.common.iap.BillingResponseCode

data class ConnectionFailedResponse(val billingResponseCode: BillingResponseCode,
                                    val onDismissAction: () -> Unit,
                                    val onRetryAction: () -> Unit)
