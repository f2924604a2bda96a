/*
 * Builds a request carrying one email address and optional headers. The Builder collects both, and
 * create() passes it to the private constructor. The constructor throws IllegalArgumentException
 * when setEmail was never called; headers default to an empty map.
 */
package com.valroto.android.velsavio.profile.api.requests

class EmailStatusRequest private constructor(builder: Builder) {
    @get:JvmName("getEmail")
    val email: String = builder.email ?: throw IllegalArgumentException("email must be set for a proper request to be formed.")
    @get:JvmName("getHeaders")
    val headers: HashMap<String, String>

    init {
        headers = builder.headers
    }

    /**
     * Only the email appears in the text form; headers are left out.
     */
    override fun toString(): String {
        return "EmailStatusRequest {" +
                "email='" + email + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        internal var email: String? = null
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set

        fun create(): EmailStatusRequest {
            return EmailStatusRequest(this)
        }

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }
    }
}
