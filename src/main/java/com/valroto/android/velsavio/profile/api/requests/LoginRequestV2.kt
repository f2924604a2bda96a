/*
 * Carries the inputs of a login call, with the same fields as the basic login request plus a user
 * type and a terms-of-service flag. Callers chain setters on the nested Builder and then call
 * create(), which passes the builder to the private constructor. The init block reads each builder
 * value once, turning unset strings into "" and an unset flag into false. Receipts and headers are
 * kept by reference rather than copied. toString prints every field but masks the password,
 * Facebook token and Google token.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.model.Receipt

import java.util.HashMap

/**
 * Basic Login request.
 *
 *
 * A device identifier can be provided, if opted for.
 *
 *
 * A Facebook token can also be provided to use Facebook Login as an alternative or combination.
 *
 */
class LoginRequestV2 private constructor(builder: Builder) {
    val email: String
    val password: String
    val userType: String
    val deviceId: String
    val facebookToken: String
    val googleToken: String
    val recaptchaToken: String
    val isTermsOfServiceAgreementNeeded: Boolean
    val receipts: List<Receipt>
    val headers: HashMap<String, String>

    /**
     * Values are read at construction, so setter calls made on the builder after create() do not
     * affect this request's strings or flag.
     */
    init {
        this.email = builder.email ?: ""
        this.password = builder.password ?: ""
        this.userType = builder.userType ?: ""
        this.deviceId = builder.deviceId ?: ""
        this.facebookToken = builder.facebookToken ?: ""
        this.googleToken = builder.googleToken ?: ""
        this.recaptchaToken = builder.recaptchaToken ?: ""
        // The flag is true only if true was passed; both a null argument and never calling the
        // setter give false.
        this.isTermsOfServiceAgreementNeeded = builder.isTermsOfServiceAgreementNeeded ?: false
        this.receipts = builder.receipts
        // This is the builder's own map instance, so two requests created from one builder without
        // setHeaders share the same map and its later changes.
        this.headers = builder.headers
    }

    /**
     * Masked fields print **** regardless of content. The flag prints as 'true' or 'false' inside
     * quotes, like the string fields, and receipts print as a list, such as '[]' when empty.
     */
    override fun toString(): String {
        return "LoginRequestV2 {" +
                "email='" + this.email + '\''.toString() +
                ", password='" + "****" + '\''.toString() +
                ", userType='" + this.userType + '\''.toString() +
                ", deviceId='" + this.deviceId + '\''.toString() +
                ", facebookToken='" + "****" + '\''.toString() +
                ", googleToken='" + "****" + '\''.toString() +
                ", recaptchaToken='" + this.recaptchaToken + '\''.toString() +
                ", isTermsOfServiceAgreementNeeded='" + this.isTermsOfServiceAgreementNeeded + '\''.toString() +
                ", receipts='" + this.receipts + '\''.toString() +
                '}'.toString()
    }

    /**
     * Setters return this builder for chaining and can be repeated, with the last call winning.
     * The properties are readable within the module but writable only through these methods.
     */
    open class Builder {
        internal var email: String? = null
            private set
        internal var password: String? = null
            private set
        internal var userType: String? = null
            private set
        internal var deviceId: String? = null
            private set
        internal var facebookToken: String? = null
            private set

        internal var googleToken: String? = null
            private set
        internal var recaptchaToken: String? = null
            private set
        internal var isTermsOfServiceAgreementNeeded: Boolean? = null
            private set
        internal var receipts: List<Receipt> = emptyList()
            private set
        internal var headers = HashMap<String, String>()
            private set

        fun setEmail(email: String?): Builder {
            this.email = email
            return this
        }

        fun setPassword(password: String?): Builder {
            this.password = password
            return this
        }

        /**
         * Unlike the other string setters, this one rejects null at compile time, so an empty
         * userType results only when the setter is never called.
         */
        fun setUserType(userType: String): Builder {
            this.userType = userType
            return this
        }

        fun setDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        fun setFacebookToken(facebookToken: String?): Builder {
            this.facebookToken = facebookToken
            return this
        }

        fun setGoogleToken(googleToken: String?): Builder {
            this.googleToken = googleToken
            return this
        }

        fun setRecaptchaToken(recaptchaToken: String?): Builder {
            this.recaptchaToken = recaptchaToken
            return this
        }

        fun setTermsOfServiceAgreementNeeded(isTermsOfServiceAgreementNeeded: Boolean?): Builder {
            this.isTermsOfServiceAgreementNeeded = isTermsOfServiceAgreementNeeded
            return this
        }

        fun setReceipts(receipts: List<Receipt>): Builder {
            this.receipts = receipts
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        /**
         * Each call builds a new request from the builder's current state, so one builder can
         * produce several requests.
         */
        fun create(): LoginRequestV2 {
            return LoginRequestV2(this)
        }
    }
}
