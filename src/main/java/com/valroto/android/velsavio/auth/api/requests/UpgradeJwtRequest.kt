/*
 * Wraps header and query-parameter maps for a request. Builder setters replace either map, and
 * create() hands the builder to the private constructor, which keeps those same map instances.
 * Unset maps default to new empty HashMaps, so neither property is null.
 */
package com.valroto.android.velsavio.auth.api.requests

class UpgradeJwtRequest private constructor(builder: Builder) {

    val headers: HashMap<String, String> = builder.headers
    val queryParameters: HashMap<String, String> = builder.queryParameters

    class Builder {

        internal var headers: HashMap<String, String> = HashMap()
            private set
        internal var queryParameters: HashMap<String, String> = HashMap()
            private set

        fun create() = UpgradeJwtRequest(this)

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
