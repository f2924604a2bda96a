package com.valroto.android.velsavio.product.api.requests

import java.util.HashMap

/**
 * Request object to provide query parameters to an implementation of search request
 *
 * @property headers An additional set of key/value pairs to send as headers (optional). These can be used
 * for validating with the server the client is configured properly.
 * @property query A singular string value that represents what is being search for.
 * @property page (optional)
 * @property size (optional)
 * @property additionalParameters extraneous key/values that might need to be set as additional query parameters in the
 * resulting request. (optional)
 */
class SearchRequest private constructor(builder: Builder) {
    val searchUri = builder.searchUri
    val headers = builder.headers
    val query = builder.query
    /**
     * The builder has no setters for page, size or additionalParameters. On a created request page
     * and size are therefore always null, and additionalParameters is always empty.
     */
    var page: Int? = null
        private set
    var size: Int? = null
        private set
    val additionalParameters: HashMap<String, String> = hashMapOf()

    class Builder {
        internal var headers: HashMap<String, String> = hashMapOf()
            private set
        internal var query: String = String()
            private set
        // The search URI and query default to empty strings, and create() accepts them unset.
        internal var searchUri: String = String()
            private set

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun setQuery(query: String) = apply { this.query = query }

        fun setSearchUri(searchUri: String) = apply { this.searchUri = searchUri }

        fun create() = SearchRequest(this)
    }

    /**
     * Headers are left out of the string form.
     */
    override fun toString(): String {
        return "SearchRequest {searchUri='$searchUri', query='$query'}"
    }
}
