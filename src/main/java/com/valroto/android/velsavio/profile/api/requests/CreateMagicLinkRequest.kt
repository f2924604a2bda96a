/*
 * Holds the parameters of a magic-link request, assembled through a mutable Builder whose setters
 * each store one value and return the same Builder for chaining. create() hands the Builder to the
 * private constructor, whose init copies every value across and throws IllegalArgumentException
 * when email or clientId was never set. The other optional values stay null, headers default to an
 * empty map, and the request's fields stay reassignable after creation.
 */
package com.valroto.android.velsavio.profile.api.requests

class CreateMagicLinkRequest private constructor(builder: Builder) {
    var email: String
    var clientId: String
    var codeChallenge: String?
    var redirectUrl: String?
    var state: String?
    var recaptchaToken: String?
    val headers: Map<String, String>
    var xid: String?
    var referrerUrl: String?

    init {
        // Email is checked before clientId, so when both are missing the exception names only the
        // email.
        email = builder.email ?: throw IllegalArgumentException("Email is required!")
        clientId = builder.clientId ?: throw IllegalArgumentException("Client_id is required!")
        codeChallenge = builder.codeChallenge
        redirectUrl = builder.redirectUrl
        state = builder.state
        recaptchaToken = builder.recaptchaToken
        // The request keeps the same map object the Builder held, not a new map.
        headers = builder.headers
        xid = builder.xid
        referrerUrl = builder.referrerUrl
    }

    class Builder {
        /**
         * Builder fields are internal with private setters, so the outer class's init can read
         * them while only the setter methods below can change them.
         */
        internal var email: String? = null
            private set
        internal var clientId: String? = null
            private set
        internal var codeChallenge: String? = null
            private set
        internal var redirectUrl: String? = null
            private set
        internal var state: String? = null
            private set
        internal var recaptchaToken: String? = null
            private set
        internal var xid: String? = null
            private set
        internal var referrerUrl: String? = null
            private set
        internal var headers: Map<String, String> = mapOf()
            private set

        /**
         * Each call builds a new request from the Builder's current values, so one Builder can be
         * adjusted and reused.
         */
        fun create(): CreateMagicLinkRequest {
            return CreateMagicLinkRequest(this)
        }

        fun setClientId(client_id: String): Builder {
            this.clientId = client_id
            return this
        }

        fun setCodeChallenge(codeChallenge: String): Builder {
            this.codeChallenge = codeChallenge
            return this
        }

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        fun setHeaders(headers: Map<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setRecaptchaToken(recaptchaToken: String): Builder {
            this.recaptchaToken = recaptchaToken
            return this
        }

        fun setRedirectUrl(redirectUrl: String): Builder {
            this.redirectUrl = redirectUrl
            return this
        }

        fun setReferrerUrl(referrerUrl: String): Builder {
            this.referrerUrl = referrerUrl
            return this
        }

        fun setState(state: String): Builder {
            this.state = state
            return this
        }

        fun setXid(xid: String): Builder {
            this.xid = xid
            return this
        }
    }
}
