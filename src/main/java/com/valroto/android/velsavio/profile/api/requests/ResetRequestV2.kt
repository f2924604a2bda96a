/*
 * Holds a password-reset call's email, brand, station id and headers, produced only through the
 * nested Builder. Chained setters fill nullable builder fields and create() hands the builder to
 * the private constructor. Email is the one required value and its absence throws
 * IllegalArgumentException; brand falls back to "", while stationId is passed through as is, so it
 * can remain null.
 */
package com.valroto.android.velsavio.profile.api.requests

/**
 * Request model for performing a Password Reset Action.
 */
class ResetRequestV2 {

    val email: String
    val brand: String
    /**
     * Nullable, unlike ResetRequest: an unset station id stays null instead of becoming "".
     */
    val stationId: String?

    val headers: HashMap<String, String>

    private constructor(builder: Builder) {
        email = builder.email ?: throw IllegalArgumentException(
            "email must be set for a proper request to be formed."
        )
        // A missing brand becomes "", so callers can't tell an unset brand from an empty one.
        brand = builder.brand ?: ""
        // No default is applied, so readers of this field must handle null.
        stationId = builder.stationId
        headers = builder.headers
    }

    /**
     * Builder for [ResetRequestV2].
     *
     * Not thread safe.
     */
    class Builder {
        internal var brand: String? = null
            private set
        internal var email: String? = null
            private set
        internal var stationId: String? = null
            private set

        /**
         * Each builder starts with its own empty map, so headers are never null even without
         * setHeaders.
         */
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        /**
         * Instantiate a [ResetRequestV2].
         */
        fun create(): ResetRequestV2 {
            return ResetRequestV2(this)
        }

        /**
         * Sets the brand value
         */
        fun setBrand(brand: String): Builder {
            this.brand = brand
            return this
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
        // A null stationId appears as 'null' in this text, whereas an unset brand shows as ''.
        return "ResetRequestV2 {" +
            "email='$email', " +
            "brand='$brand', " +
            "stationId='$stationId'" +
            "}"
    }
}
