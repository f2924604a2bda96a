/*
 * Carries an id, a header map, two fetch flags, an enabled flag and an optional override URL for a
 * graph call, assembled by a chaining Builder. create() passes the Builder to the private
 * constructor, which copies each value into a property. Only the id has no default, so it is the
 * one value a caller must set. Every property except headers is declared var and can be reassigned
 * after creation.
 */
package com.valroto.android.velsavio.profile.api.requests

class GraphRequest private constructor(builder: Builder) {
    val headers: Map<String, String> = builder.headers
    /**
     * Throws IllegalArgumentException from create() if setId was never called.
     */
    var id: String = builder.id ?: throw IllegalArgumentException("id is required!")
    var fetchLiveRampEnvelope: Boolean = builder.fetchLiveRampEnvelope ?: throw IllegalArgumentException("fetchTradeDeskToken is required!")
    var fetchTradeDeskToken: Boolean = builder.fetchTradeDeskToken ?: throw IllegalArgumentException("fetchTradeDeskToken is required!")
    var enabled: Boolean = builder.enabled ?: throw IllegalArgumentException("enabled is required!")
    /**
     * Null unless setOverrideUrl was called.
     */
    var overrideUrl: String? = builder.overrideUrl

    class Builder {
        internal var id: String? = null
            private set
        /**
         * The three flags start as false rather than null, so a flag left unset reaches the
         * request as false.
         */
        internal var fetchLiveRampEnvelope: Boolean? = false
            private set
        internal var fetchTradeDeskToken: Boolean? = false
            private set
        /**
         * Starts as an empty map, so headers is never null; setHeaders replaces it with the
         * caller's map, which is stored without copying.
         */
        internal var headers: Map<String, String> = emptyMap()
            private set
        internal var enabled: Boolean? = false
            private set
        internal var overrideUrl: String? = null
            private set
        fun setId(id: String): Builder {
            this.id = id
            return this
        }
        fun setFetchLiveRampEnvelope(fetchLiveRampEnvelope: Boolean): Builder {
            this.fetchLiveRampEnvelope = fetchLiveRampEnvelope
            return this
        }
        fun setFetchTradeDeskToken(fetchTradeDeskToken: Boolean): Builder {
            this.fetchTradeDeskToken = fetchTradeDeskToken
            return this
        }
        fun setHeaders(headers: Map<String, String>): Builder {
            this.headers = headers
            return this
        }
        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }
        fun setOverrideUrl(overrideUrl: String): Builder {
            this.overrideUrl = overrideUrl
            return this
        }
        fun create(): GraphRequest {
            return GraphRequest(this)
        }
    }
}
