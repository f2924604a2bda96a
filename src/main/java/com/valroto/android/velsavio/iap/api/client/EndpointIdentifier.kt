package com.valroto.android.velsavio.iap.api.client

/**
 * This is a string that is associated with a request.
 *
 * @property requestName Name of the request, returned by [toString]
 */
enum class EndpointIdentifier(private val requestName: String) {
    /**
     * toString returns these names; one contains spaces, so they are not all identifier-like.
     */
    ADD_PURCHASES("AddPurchases"),
    GET_PURCHASES("GetPurchases"),
    PURCHASE("Purchase"),
    ENTITLEMENT("Entitlement"),
    GET_RAPTOR_SUBSCRIPTIONS("Get Raptor Subscriptions");

    /**
     * Returns the request name rather than the constant name.
     */
    override fun toString(): String {
        return requestName
    }
}
