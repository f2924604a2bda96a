package com.valroto.android.velsavio.profile.api.requests

import java.util.HashMap

/**
 * Exchanges the current session token for a user profile token: only headers are sent.
 */
class ExchangeTokenRequest private constructor(builder: Builder) {
    val headers: HashMap<String, String>

    init {
        // The builder's instance is shared rather than copied.
        this.headers = builder.headers
    }

    open class Builder {
        internal var headers = HashMap<String, String>()
            private set

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = ExchangeTokenRequest(this)
    }
}
