/*
 * Wraps only a headers map for a sports favorites request. The Builder defaults it to an empty
 * HashMap, and create() never throws.
 */
package com.valroto.android.velsavio.profile.api.requests

class GetSportsFavoritesRequest private constructor(builder: Builder) {

    val headers: HashMap<String, String> = builder.headers

    class Builder {

        internal var headers: HashMap<String, String> = HashMap()
            private set

        fun setHeaders(headers: HashMap<String, String>): Builder = apply { this.headers = headers }

        fun create(): GetSportsFavoritesRequest = GetSportsFavoritesRequest(this)
    }
}
