package com.valroto.android.velsavio.iap.api.client

/**
 * This is a string that is associated with a request.
 *
 * @property requestName Name of the request, returned by [toString]
 */
enum class BillingEndpointIdentifier(private val requestName: String) {
    /**
     * These names are what toString returns, so they identify the billing call in any use of the
     * enum as text.
     */
    START_CONNECTION("startConnection"),
    END_CONNECTION("endConnection"),
    LAUNCH_BILLING_FLOW("launchBillingFlow"),
    QUERY_SKU_DETAILS("querySkuDetails"),
    QUERY_PURCHASES("queryPurchases"),
    QUERY_USER_DATA("queryUserData"),
    QUERY_PURCHASE_HISTORY("queryPurchaseHistory");

    /**
     * Returns the request name rather than the constant name.
     */
    override fun toString(): String {
        return requestName
    }
}
