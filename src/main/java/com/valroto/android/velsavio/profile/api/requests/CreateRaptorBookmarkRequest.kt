/*
 * Builds a bookmark request that carries an environment, a content ID, a bookmark time in a Float
 * and optional headers. Callers either chain the Builder setters and call create(), or pass a
 * lambda to createRaptorBookmarkRequest, which runs it on a fresh Builder and then creates the
 * request. The constructor's init rejects the request with IllegalArgumentException if any of the
 * three required values is still null.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.enums.Enum

private const val ENVIRONMENT_REQUIRED = "Environment must be set for a proper request to be formed."
private const val CONTENT_ID_REQUIRED = "Content ID must be set for a proper request to be formed."

/**
 * Example: createRaptorBookmarkRequest { setEnvironment(env); setContentId("abc");
 * setBookmarkTime(12.5f) } applies the three setters to a new Builder and returns the created
 * request.
 */
fun createRaptorBookmarkRequest(buildRequest: CreateRaptorBookmarkRequest.Builder.() -> Unit): CreateRaptorBookmarkRequest =
    CreateRaptorBookmarkRequest.Builder().apply(buildRequest).create()

class CreateRaptorBookmarkRequest private constructor(builder: Builder) {
    val headers: Map<String, String>
    val environment: Enum.Environment
    val contentId: String
    val bookmarkTime: Float

    init {
        headers = builder.headers
        // Required values are checked in the order environment, contentId, bookmarkTime, and the
        // first one missing decides which message is thrown.
        environment = builder.environment ?: throw IllegalArgumentException(ENVIRONMENT_REQUIRED)
        contentId = builder.contentId ?: throw IllegalArgumentException(CONTENT_ID_REQUIRED)
        bookmarkTime = builder.bookmarkTime ?: throw IllegalArgumentException(BOOKMARK_TIME_REQUIRED)
    }

    class Builder {
        internal var environment: Enum.Environment? = null
            private set
        /**
         * Unlike environment and headers, these two have public setters within the module, so they
         * can be assigned directly as well as through the setter methods.
         */
        internal var contentId: String? = null
        internal var bookmarkTime: Float? = null
        /**
         * Headers default to an empty HashMap, so a request built without setHeaders still has a
         * non-null map.
         */
        internal var headers: HashMap<String, String> = HashMap()
            private set

        fun create(): CreateRaptorBookmarkRequest {
            return CreateRaptorBookmarkRequest(this)
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setEnvironment(environment: Enum.Environment): Builder {
            this.environment = environment
            return this
        }

        fun setContentId(contentId: String): Builder {
            this.contentId = contentId
            return this
        }

        fun setBookmarkTime(bookmarkTime: Float): Builder {
            this.bookmarkTime = bookmarkTime
            return this
        }
    }
}
