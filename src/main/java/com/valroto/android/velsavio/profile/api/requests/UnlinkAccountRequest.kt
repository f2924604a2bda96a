/*
 * Builds an unlink-account request. Callers chain the Builder's setters, then create() hands the
 * Builder to the private constructor, which validates and copies its values. Email is required and
 * at least one token must be non-empty; otherwise construction throws IllegalArgumentException.
 */
package com.valroto.android.velsavio.profile.api.requests

/**
 * Parameter request class for Unlink Account.
 */
class UnlinkAccountRequest private constructor(builder: Builder) {
    val email: String
    val googleToken: String
    val facebookToken: String
    val headers: HashMap<String, String>

    init {
        email = builder.email ?: throw IllegalArgumentException("Email must be set for a proper request to be formed.")
        // Unset tokens become empty strings, so the check below treats unset and empty alike;
        // setting only a Facebook token gives googleToken "" and still passes.
        googleToken = builder.googleToken ?: ""
        facebookToken = builder.facebookToken ?: ""
        // This keeps the same map instance the Builder holds, so later changes to that map show up
        // in this request.
        headers = builder.headers
        if (googleToken.isEmpty() && facebookToken.isEmpty()) {
            throw IllegalArgumentException("Google token or Facebook token must be set for a proper request to be formed.")
        }
    }

    /**
     * Both tokens print as asterisks, so only the email appears in the string.
     */
    override fun toString(): String {
        return "UnlinkAccountRequest {" +
                "email='" + email + '\''.toString() +
                ", googleToken='" + "****" + '\''.toString() +
                ", facebookToken='" + "****" + '\''.toString() +
                '}'.toString()
    }

    /**
     * This is used to instantiate a new [UnlinkAccountRequest] object.
     */
    class Builder {
        internal var email: String? = null
        internal var googleToken: String? = null
        internal var facebookToken: String? = null
        internal var headers: HashMap<String, String> = HashMap()

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        fun setGoogleToken(googleToken: String): Builder {
            this.googleToken = googleToken
            return this
        }

        fun setFacebookToken(facebookToken: String): Builder {
            this.facebookToken = facebookToken
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        /**
         * @return [UnlinkAccountRequest] based on the parameters set for this [Builder]
         */
        fun create(): UnlinkAccountRequest {
            // Validation happens only here, so a missing email or token fails at create() rather
            // than at the setters.
            return UnlinkAccountRequest(this)
        }
    }
}
