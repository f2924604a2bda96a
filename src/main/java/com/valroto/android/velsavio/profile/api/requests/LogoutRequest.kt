package com.valroto.android.velsavio.profile.api.requests

import java.util.HashMap

/**
 * Basic Logout request: only headers are sent.
 */
class LogoutRequest private constructor(builder: Builder) {
    val headers: HashMap<String, String>

    init {
        // The builder's instance is shared rather than copied.
        this.headers = builder.headers
    }

    open class Builder {
        internal var headers = HashMap<String, String>()
            private set

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = LogoutRequest(this)
    }
}
