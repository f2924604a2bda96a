/*
 * Assembles an account-link request. Callers chain Builder setters in any order, then create()
 * hands the builder to the private constructor, whose init block checks and reads the values. An
 * email and at least one non-empty token are required. An unset password or token becomes an empty
 * string.
 */
package com.valroto.android.velsavio.profile.api.requests

class LinkAccountRequest private constructor(builder: Builder) {
    val email: String
    val password: String
    val googleToken: String
    val facebookToken: String
    val headers: HashMap<String, String>
    class Builder {
        internal var email: String? = null
            private set
        internal var password: String? = null
            private set
        internal var googleToken: String? = null
            private set
        internal var facebookToken: String? = null
            private set
        // Defaults to an empty map. setHeaders replaces it, and the request keeps that same map
        // instance rather than a copy.
        internal var headers: HashMap<String, String> = HashMap()
            private set

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        fun setPassword(password: String): Builder {
            this.password = password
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

        fun create(): LinkAccountRequest {
            return LinkAccountRequest(this)
        }
    }

    init {
        email = builder.email ?:
        throw IllegalArgumentException("Email must be set for a proper request to be formed.")
        password = builder.password ?: ""
        googleToken = builder.googleToken ?: ""
        facebookToken = builder.facebookToken ?: ""
        headers = builder.headers
        // Runs after the null-to-empty defaulting, so a token set to "" counts as missing. For
        // example, a googleToken of "" with no facebookToken still throws.
        if (googleToken.isEmpty() && facebookToken.isEmpty()) {
            throw IllegalArgumentException("Google token or Facebook token must be set for a proper request to be formed.")
        }
    }

    /**
     * The email is printed as is. The password and tokens show "***" when non-empty and ""
     * otherwise, revealing only whether each was set.
     */
    override fun toString(): String {
        return "LinkAccountRequest {" +
                "email='" + email + '\'' +
                ", password='" + (if (password.isEmpty()) "" else "***") + '\'' +
                ", googleToken='" + (if (googleToken.isEmpty()) "" else "***") + '\'' +
                ", facebookToken='" + (if (facebookToken.isEmpty()) "" else "***") + '\'' +
                '}'
    }
}
