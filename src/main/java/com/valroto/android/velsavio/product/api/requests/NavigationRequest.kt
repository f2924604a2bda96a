/*
 * Holds a navigation URI and headers for a navigation request, set through the nested Builder.
 */
package com.valroto.android.velsavio.product.api.requests

import java.util.HashMap

class NavigationRequest private constructor(builder: Builder) {
    val navigationUri = builder.navigationUri
    val headers = builder.headers

    class Builder {
        /**
         * String() is the empty string, and create() does not reject it, so an unset URI passes
         * through as empty.
         */
        internal var navigationUri : String = String()
            private set
        internal var headers : HashMap<String,String> = hashMapOf()
            private set

        fun setNavigationUri(navigationUri : String) = apply { this.navigationUri = navigationUri }

        fun setHeaders(headers : HashMap<String,String>) = apply { this.headers = headers }

        fun create() = NavigationRequest(this)
    }

    override fun toString(): String {
        return "NavigationRequest {navigationUri='$navigationUri'}"
    }
}
