/*
 * Builds the request for a concurrency-monitoring heartbeat through a fluent Builder whose
 * create() runs the validating init block. upstreamUserId and mvpdId are required and are checked
 * in that order, so when both are missing the exception names upstreamUserId. The session id falls
 * back to an empty string.
 */
package com.valroto.android.velsavio.auth.api.requests

class ConcurrencyMonitoringHeartbeatRequest private constructor(builder: Builder) {
    val upstreamUserId: String
    val mvpdId: String
    val concurrencyMonitoringSessionId: String

    init {
        this.upstreamUserId = builder.upstreamUserId ?: throw IllegalArgumentException("upstreamUserId must be set for a proper request to be formed.")
        this.mvpdId = builder.mvpdId ?: throw IllegalArgumentException("mvpdId must be set for a proper request to be formed.")
        this.concurrencyMonitoringSessionId =  builder.concurrencyMonitoringSessionId ?: ""
    }

    class Builder {
        private var _upstreamUserId: String? = null
        private var _mvpdId: String? = null
        private var _concurrencyMonitoringSessionId: String? = null

        internal val concurrencyMonitoringSessionId: String? get() = this._concurrencyMonitoringSessionId
        internal val mvpdId: String? get() = this._mvpdId
        internal val upstreamUserId: String? get() = this._upstreamUserId

        /**
         * The setter takes a non-null String, but the backing field starts as null, so skipping
         * this call still makes create() throw.
         */
        fun setUpstreamUserId(upstreamUserId: String): Builder {
            this._upstreamUserId = upstreamUserId
            return this
        }

        fun setMvpdId(mvpdId: String): Builder {
            this._mvpdId = mvpdId
            return this
        }

        fun setSessionId(concurrencyMonitoringSessionId: String?): Builder {
            this._concurrencyMonitoringSessionId = concurrencyMonitoringSessionId
            return this
        }

        fun create() = ConcurrencyMonitoringHeartbeatRequest(this)
    }
}
