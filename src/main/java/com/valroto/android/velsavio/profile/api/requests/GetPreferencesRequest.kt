/*
 * Holds the base URL and headers of a preferences request, created through Builder.create() or
 * getPreferencesRequest. The constructor normalizes the base URL once, at creation, so later reads
 * return the finished form.
 */
package com.valroto.android.velsavio.profile.api.requests

class GetPreferencesRequest private constructor(builder: Builder) {

    val baseUrl: String = (builder.baseUrl ?: throw IllegalArgumentException("email must be set for a proper request to be formed.")).run {
        val baseUrlWithSlash = if (this.endsWith("/")) this else "$this/"
        return@run if (!baseUrlWithSlash.startsWith("http://") && !baseUrlWithSlash.startsWith("https://")) {
            "https://$baseUrlWithSlash"
        } else {
            baseUrlWithSlash
        }
    }

    val headers: HashMap<String, String> = builder.headers

    /**
     * Only the base URL appears in the string form; headers are left out.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("GetPreferencesRequest {")
        sb.append("baseUrl='").append(baseUrl).append("'")
        sb.append("}")
        return sb.toString()
    }

    class Builder {

        internal var baseUrl: String? = null
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set

        fun setBaseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create() = GetPreferencesRequest(this)
    }
}
