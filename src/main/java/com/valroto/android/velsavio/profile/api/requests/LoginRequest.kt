/*
 * Carries the inputs of a login call: email, password, device id, Facebook, Google and reCAPTCHA
 * tokens, receipts and extra headers. Callers chain setters on the nested Builder and then call
 * create(), which passes the builder to the private constructor. The init block reads the
 * builder's values once, so later setter calls do not change a request that has already been
 * created. toString prints the values but masks the password and the two social tokens.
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
class LoginRequest private constructor(builder: Builder) {
    val email: String
    val password: String
    val deviceId: String
    val facebookToken: String
    val googleToken: String
    val recaptchaToken: String
    val receipts: List<Receipt>
    val headers: HashMap<String, String>

    /**
     * Unset or null-set strings become "", so every string property is non-null; for example, a
     * builder given only setEmail("a@b") yields an empty password, device id and tokens.
     */
    init {
        this.email = builder.email ?: ""
        this.password = builder.password ?: ""
        this.deviceId = builder.deviceId ?: ""
        this.facebookToken = builder.facebookToken ?: ""
        this.googleToken = builder.googleToken ?: ""
        this.recaptchaToken = builder.recaptchaToken ?: ""
        this.receipts = builder.receipts
        // The map instance is shared with the builder, not copied. Later puts into that map appear
        // in the request, and two create() calls on one builder share the same map.
        this.headers = builder.headers
    }

    /**
     * The password and the Facebook and Google tokens always print as ****, even when empty. Other
     * fields print as stored, for example "LoginRequest {email='a@b', password='****',
     * deviceId='', ..., receipts='[]'}".
     */
    override fun toString(): String {
        return "LoginRequest {" +
                "email='" + this.email + '\''.toString() +
                ", password='" + "****" + '\''.toString() +
                ", deviceId='" + this.deviceId + '\''.toString() +
                ", facebookToken='" + "****" + '\''.toString() +
                ", googleToken='" + "****" + '\''.toString() +
                ", recaptchaToken='" + this.recaptchaToken + '\''.toString() +
                ", receipts='" + this.receipts + '\''.toString() +
                '}'.toString()
    }

    /**
     * Setters return the same builder and may be called in any order or repeatedly, with the last
     * value kept. Properties are readable within the module but can only be set through these
     * methods.
     */
    open class Builder {
        internal var email: String? = null
            private set
        internal var password: String? = null
            private set
        internal var deviceId: String? = null
            private set
        internal var facebookToken: String? = null
            private set

        internal var googleToken: String? = null
            private set
        internal var recaptchaToken: String? = null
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

        fun setReceipts(receipts: List<Receipt>): Builder {
            this.receipts = receipts
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): LoginRequest {
            return LoginRequest(this)
        }
    }
}
