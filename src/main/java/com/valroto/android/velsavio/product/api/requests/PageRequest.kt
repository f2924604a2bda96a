/*
 * Holds the URI and headers for a page request, built through the nested Builder.
 */
package com.valroto.android.velsavio.product.api.requests

import java.util.HashMap

class PageRequest private constructor(builder: Builder) {
    /**
     * Thrown during create(), so a request object never has a null URI, though an empty string is
     * still accepted.
     */
    val uri = builder.uri ?: throw IllegalArgumentException("URI must be set for a proper request to be formed.")
    val headers = builder.headers

    class Builder {
        internal var uri : String? = null
            private set
        internal var headers : HashMap<String,String> = hashMapOf()
            private set

        fun setUri(uri : String) = apply { this.uri = uri }

        fun setHeaders(headers : HashMap<String,String>) = apply { this.headers = headers }

        fun create() = PageRequest(this)
    }

    override fun toString(): String {
        return "PageRequest {uri='$uri'}"
    }
}
