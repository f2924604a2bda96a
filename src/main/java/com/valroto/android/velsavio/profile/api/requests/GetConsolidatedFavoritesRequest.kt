/*
 * Builds a request for favorites across a list of domains, with an optional content id filter,
 * headers and query parameters. The Builder defaults its list and maps to empty. The constructor
 * only copies references and does no validation, so create() never throws. A missing content id
 * becomes an empty string.
 */
package com.valroto.android.velsavio.profile.api.requests

class GetConsolidatedFavoritesRequest private constructor(builder: Builder) {
    @get:JvmName("getContentId")
    val contentId: String = builder.contentId ?: ""
    @get:JvmName("getDomains")
    val domains: List<String>
    @get:JvmName("getHeaders")
    val headers: HashMap<String, String>
    /**
     * Kept as a map separate from the headers; both map strings to strings.
     */
    @get:JvmName("getQueryParameters")
    val queryParameters: HashMap<String, String>

    init {
        domains = builder.domains
        headers = builder.headers
        queryParameters = builder.queryParameters
    }

    /**
     * Example: contentId "c1" and domains [x, y] give GetConsolidatedFavoritesRequest
     * {contentId='c1', domains='[x, y]'}. Headers and query parameters are left out.
     */
    override fun toString(): String {
        return "GetConsolidatedFavoritesRequest {" +
                "contentId='" + contentId + '\''.toString() +
                ", domains='" + domains + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        internal var contentId: String? = null
            private set
        internal var domains: List<String> = ArrayList()
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set
        internal var queryParameters: HashMap<String, String> = HashMap()
            private set

        fun create(): GetConsolidatedFavoritesRequest {
            return GetConsolidatedFavoritesRequest(this)
        }

        fun filterByContentId(contentId: String): Builder {
            this.contentId = contentId
            return this
        }

        /**
         * Replaces the whole list rather than appending, so calling it twice keeps only the second
         * list.
         */
        fun setDomains(domains: List<String>): Builder {
            this.domains = domains
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this.queryParameters = queryParameters
            return this
        }
    }
}
