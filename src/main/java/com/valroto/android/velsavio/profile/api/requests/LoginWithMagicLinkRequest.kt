/*
 * Describes a magic link login: the builder gathers an email, a client id and optional values,
 * create checks the two required ones, and toCreateMagicLinkRequestBuilder copies the result into
 * a CreateMagicLinkRequest.Builder. Optional values stay null unless set, and headers default to
 * an empty map. Unlike the other requests here, most properties are mutable vars, so they can be
 * changed between create and the conversion.
 */
package com.valroto.android.velsavio.profile.api.requests

/**
 * Send a Magic Link Request.
 */
class LoginWithMagicLinkRequest private constructor(builder: Builder) {
    var email: String
    var clientId: String
    var codeVerifier: String? = null
    var redirectUrl: String? = null
    var state: String? = null
    var recaptchaToken: String? = null
    val headers: Map<String, String>
    var referrerUrl: String? = null

    init {
        // create throws IllegalArgumentException if either value is missing, and email is checked
        // first.
        this.email = builder.email ?: throw IllegalArgumentException("Email is required!")
        this.clientId = builder.clientId ?: throw IllegalArgumentException("Client_id is required!")
        // An optional value that was never set keeps the null initialiser declared on its
        // property.
        this.codeVerifier = if (builder.codeVerifier != null) builder.codeVerifier else this.codeVerifier
        if (builder.redirectUrl != null) this.redirectUrl = builder.redirectUrl
        if (builder.state != null) this.state = builder.state
        if (builder.recaptchaToken != null) this.recaptchaToken = builder.recaptchaToken
        this.headers = builder.headers
        if (builder.referrerUrl != null) this.referrerUrl = builder.referrerUrl
    }

    /**
     * Only non-null optional values are passed on, and codeVerifier is not copied. The !! calls
     * rest on the null checks just above them, since Kotlin does not smart-cast mutable class
     * properties.
     */
    fun toCreateMagicLinkRequestBuilder(): CreateMagicLinkRequest.Builder {
        val createMagicLinkRequestBuilder = CreateMagicLinkRequest.Builder()
                .setEmail(email)
                .setClientId(clientId)

        if (redirectUrl != null) {
            createMagicLinkRequestBuilder.setRedirectUrl(redirectUrl!!)
        }
        if (state != null) {
            createMagicLinkRequestBuilder.setState(state!!)
        }
        if (recaptchaToken != null) {
            createMagicLinkRequestBuilder.setRecaptchaToken(recaptchaToken!!)
        }
        if (referrerUrl != null) {
            createMagicLinkRequestBuilder.setReferrerUrl(referrerUrl!!)
        }
        // Headers are always set, even when empty, and the target builder is returned without
        // create being called on it.
        return createMagicLinkRequestBuilder.setHeaders(headers)
    }

    class Builder {
        internal var email: String? = null
            private set
        internal var clientId: String? = null
            private set
        internal var codeVerifier: String? = null
            private set
        internal var redirectUrl: String? = null
            private set
        internal var state: String? = null
            private set
        internal var recaptchaToken: String? = null
            private set
        internal var referrerUrl: String? = null
            private set
        internal var headers: Map<String, String> = mapOf()
            private set

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        fun setClientId(client_id: String): Builder {
            this.clientId = client_id
            return this
        }

        fun setCodeVerifier(codeChallenge: String): Builder {
            this.codeVerifier = codeChallenge
            return this
        }

        fun setRedirectUrl(redirectUrl: String): Builder {
            this.redirectUrl = redirectUrl
            return this
        }

        fun setState(state: String): Builder {
            this.state = state
            return this
        }

        fun setRecaptchaToken(recaptchaToken: String): Builder {
            this.recaptchaToken = recaptchaToken
            return this
        }

        fun setReferrerUrl(referrerUrl: String): Builder {
            this.referrerUrl = referrerUrl
            return this
        }

        fun setHeaders(headers: Map<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): LoginWithMagicLinkRequest {
            return LoginWithMagicLinkRequest(this)
        }
    }
}
