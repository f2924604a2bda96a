/*
 * Holds a password-reset call's email, station id and headers, produced only through the nested
 * Builder. The builder collects values through chained setters, and create() passes it to the
 * private constructor, which throws IllegalArgumentException if email was never set and turns a
 * missing station id into "".
 */
package com.valroto.android.velsavio.profile.api.requests

/**
 * Request model for performing a Password Reset Action.
 */
class ResetRequest {

    val email: String
    val stationId: String

    val headers: HashMap<String, String>

    private constructor(builder: Builder) {
        // Only a null email fails here; calling setEmail with "" produces a request.
        email = builder.email ?: throw IllegalArgumentException(
            "email must be set for a proper request to be formed."
        )
        stationId = builder.stationId ?: ""
        // The builder's map instance is kept, not copied, so both objects refer to one map.
        headers = builder.headers
    }

    /**
     * Builder for [ResetRequest].
     *
     * Not thread safe.
     */
    class Builder {
        internal var email: String? = null
            private set
        internal var stationId: String? = null
            private set

        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        /**
         * Instantiate a [ResetRequest].
         */
        fun create(): ResetRequest {
            return ResetRequest(this)
        }

        /**
         * Sets the email value
         */
        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        /**
         * Sets the headers.
         */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            // Swaps in the caller's map as a whole, discarding whatever map the builder held
            // before.
            this.headers = headers
            return this
        }

        /**
         * Sets the stationId value
         */
        fun setStationId(stationId: String): Builder {
            this.stationId = stationId
            return this
        }
    }

    override fun toString(): String {
        // Prints email and stationId only; headers are not part of the text.
        return "ResetRequest {" +
            "email='$email', " +
            "stationId='$stationId'" +
            "}"
    }
}
