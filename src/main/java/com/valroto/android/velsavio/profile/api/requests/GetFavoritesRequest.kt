/*
 * Builds a favorites lookup with an optional content id filter and headers. create() never throws:
 * a missing content id becomes an empty string, and headers default to an empty map.
 */
package com.valroto.android.velsavio.profile.api.requests

class GetFavoritesRequest private constructor(builder: Builder) {
    @get:JvmName("getContentId")
    val contentId: String = builder.contentId ?: ""
    @get:JvmName("getHeaders")
    val headers: HashMap<String, String>

    init {
        headers = builder.headers
    }

    /**
     * Only the content id is rendered; with no filter this yields GetFavoritesRequest
     * {contentId=''}.
     */
    override fun toString(): String {
        return "GetFavoritesRequest {" +
                "contentId='" + contentId + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        internal var contentId: String? = null
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set

        fun create(): GetFavoritesRequest {
            return GetFavoritesRequest(this)
        }

        fun filterByContentId(contentId: String): Builder {
            this.contentId = contentId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }
    }
}
