/*
 * Holds the environment, headers and optional content id of a bookmark request. Callers fill the
 * Builder through getRaptorBookmarkRequest or chained setters and call create(), which checks the
 * environment and substitutes defaults.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.enums.Enum

class GetRaptorBookmarkRequest private constructor(builder: Builder) {

    val headers: Map<String, String> = builder.headers
    /**
     * create() throws IllegalArgumentException if setEnvironment was not called.
     */
    val environment = builder.environment ?: throw IllegalArgumentException("Environment must be set for a proper request to be formed.")
    /**
     * An unset content id becomes an empty string.
     */
    val contentId = builder.contentId ?: ""

    class Builder {

        internal var headers: HashMap<String, String> = HashMap()
            private set
        internal var environment: Enum.Environment? = null
            private set
        internal var contentId: String? = null

        fun setHeaders(headers: HashMap<String, String>): Builder = apply { this.headers = headers }
        fun setEnvironment(environment: Enum.Environment): Builder = apply { this.environment = environment }

        fun filterByContentId(contentId: String) = apply { this.contentId = contentId }

        fun create(): GetRaptorBookmarkRequest = GetRaptorBookmarkRequest(this)
    }
}
