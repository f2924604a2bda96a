/*
 * Holds a page URI, headers and context parameters for a detail page request, taken from the
 * nested Builder when create() runs.
 */
package com.valroto.android.velsavio.product.api.requests

import java.util.HashMap

class DetailPageRequest private constructor(builder: Builder) {
    val pageUri = builder.pageUri
    val headers = builder.headers
    val contextParameters = builder.contextParameters

    class Builder {
        /**
         * Defaults to an empty string and is never checked, so create() succeeds even when
         * setPageUri was not called.
         */
        internal var pageUri : String = ""
            private set
        internal var headers : HashMap<String,String> = hashMapOf()
            private set
        internal var contextParameters : HashMap<String,String> = hashMapOf()
            private set

        fun setPageUri(pageUri : String) = apply { this.pageUri = pageUri }

        fun setHeaders(headers : HashMap<String,String>) = apply { this.headers = headers }

        fun setContextParameters(contextParameters : HashMap<String,String>) = apply { this.contextParameters = contextParameters }

        fun create() = DetailPageRequest(this)
    }

    /**
     * Prints only the page URI and leaves out headers and context parameters.
     */
    override fun toString() : String {
        return "DetailPageRequest {pageUri='$pageUri'}"
    }
}
