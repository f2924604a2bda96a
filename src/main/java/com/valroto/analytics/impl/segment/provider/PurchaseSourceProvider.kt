/*
 * Chooses the purchase source: "general" when logged in, the SSO value when only authenticated,
 * and otherwise an empty string.
 */
package com.valroto.analytics.impl.segment.provider

class PurchaseSourceProvider {
    operator fun invoke(isUserLoggedIn: Boolean, isAuthenticated: Boolean): String {
        return if (!isUserLoggedIn && isAuthenticated) {
            "Comcast_SSO"
        } else if (isUserLoggedIn) {
            "general"
        } else {
            ""
        }
    }
}
