package com.valroto.android.velsavio.auth.api.requests

import java.util.HashMap

/**
 * Minimal request holding only a required deviceId and optional headers.
 */
class AnonymousLoginRequest private constructor(builder: AnonymousLoginRequest.Builder) {
    /**
     * The device id
     */
    val deviceId: String

    /**
     * Headers
     */
    val headers: HashMap<String, String>

    /**
     * Builder
     */
    class Builder {

        internal var deviceId: String? = null
            private set

        /**
         * Headers
         */
        internal var headers: HashMap<String, String>
            private set

        // Empty map by default, so headers is never null.
        init {
            this.headers = HashMap()
        }

        /**
         * Creates the request from the builder's values.
         * @return the request
         */
        fun create(): AnonymousLoginRequest {
            // Throws IllegalArgumentException if setDeviceId was never called.
            return AnonymousLoginRequest(this)
        }

        /**
         * Sets the `deviceId`
         */
        fun setDeviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        /**
         * Sets the `headers`
         */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            // Keeps the caller's map itself, not a copy.
            this.headers = headers
            return this
        }

    }

    // Ensure we have a deviceId to work with
    init {
        // A missing deviceId fails construction; an empty string is accepted.
        this.deviceId = builder.deviceId ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
        this.headers = builder.headers
    }

}
