/*
 * Checks builder input and turns it into a request that holds headers, an id and two flags. The
 * identityGraphIdRequest function applies a lambda to a fresh Builder and then calls create.
 */
package com.valroto.android.velsavio.profile.api.requests

class IdentityGraphIdRequest private constructor(builder: Builder) {
    /**
     * Empty unless setHeaders was called.
     */
    val headers: Map<String, String> = builder.headers

    var id: String? = null
    var getLR: Boolean? = null
    var getTD: Boolean? = null

    /**
     * In practice only a missing id fails here. The builder starts both flags at false and its
     * setters take non-null values, so the flag checks trip only if module code sets them to null.
     */
    init {
        builder.id?.let {
            id = it
        } ?: throw IllegalArgumentException("id is required!")

        builder.getLR?.let {
            getLR = it
        } ?: throw IllegalArgumentException("getLR is required!")

        builder.getTD?.let {
            getTD = it
        } ?: throw IllegalArgumentException("getTD is required!")
    }

    class Builder {
        internal var headers: Map<String, String> = mapOf()
        internal var id: String? = null
        internal var getLR: Boolean? = false
        internal var getTD: Boolean? = false

        fun setHeaders(headers: Map<String, String>) = apply { this.headers = headers }

        fun setId(id: String) = apply { this.id = id }
        fun setLR(getLR: Boolean) = apply { this.getLR = getLR }
        fun setTD(getTD: Boolean) = apply { this.getTD = getTD }

        fun create() = IdentityGraphIdRequest(this)
    }
}

inline fun identityGraphIdRequest(buildRequest: IdentityGraphIdRequest.Builder.() -> Unit): IdentityGraphIdRequest {
    return IdentityGraphIdRequest.Builder().apply(buildRequest).create()
}
