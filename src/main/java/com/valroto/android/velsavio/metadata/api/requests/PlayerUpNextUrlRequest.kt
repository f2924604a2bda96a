/*
 * Builds an up-next url request the same way: chained set methods fill a builder, and create
 * passes it to the private constructor, which requires a uid and keeps the builder's header and
 * query maps by reference.
 */
package com.valroto.android.velsavio.metadata.api.requests

import java.util.HashMap

class PlayerUpNextUrlRequest private constructor(builder: Builder) {
    val uid: String
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    class Builder {
        /**
         * Gets the uid
         * @return the uid
         */
        internal var uid: String? = null
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set
        internal var queryParameters: HashMap<String, String> = HashMap()
            private set

        fun setUid(uid: String): Builder {
            this.uid = uid
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        // Replaces the default empty map with the caller's own map, not a copy.
        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this.queryParameters = queryParameters
            return this
        }

        fun create(): PlayerUpNextUrlRequest {
            return PlayerUpNextUrlRequest(this)
        }
    }

    /**
     * Initializes a new instance of the [PlayerUpNextUrlRequest] class.
     * @param builder The builder
     */
    init {
        // The uid is the only required value; create throws IllegalArgumentException when setUid
        // was never called.
        if (builder.uid == null) {
            throw IllegalArgumentException("uid must be set for a proper request to be formed.")
        }
        uid = builder.uid!!
        headers = builder.headers
        queryParameters = builder.queryParameters
    }
}
