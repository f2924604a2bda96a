/*
 * Carries the headers of a user metadata request; the Builder starts with an empty map, and create
 * hands over whatever map is current.
 */
package com.valroto.android.velsavio.auth.api.requests

import java.util.HashMap

class UserMetadataRequest private constructor(builder: Builder) {
    val headers: HashMap<String, String>

    init {
        // The map is shared with the builder, not copied.
        this.headers = builder.headers
    }

    class Builder {
        private var _headers: HashMap<String, String> = hashMapOf()

        internal val headers: HashMap<String, String> get() = this._headers

        /**
         * Replaces the whole map rather than merging, so earlier entries are lost.
         */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            this._headers = headers
            return this
        }

        fun create() = UserMetadataRequest(this)
    }
}
