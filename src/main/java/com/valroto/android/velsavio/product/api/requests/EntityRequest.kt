package com.valroto.android.velsavio.product.api.requests

import java.util.HashMap

/**
 * Request object for the entity API request
 *
 * @property headers An additional set of key/value pairs to send as headers (optional). These can be used
 * for validating with the server the client is configured properly.
 */
class EntityRequest private constructor(builder: Builder) {
    val headers = builder.headers

    class Builder {
        internal var headers : HashMap<String,String> = hashMapOf()
            private set

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = EntityRequest(this)
    }
}
