/*
 * Forms a request about one MVPD for a given device, through a fluent Builder whose create() runs
 * the validating init block. deviceId and mvpdId are both required. The setters accept null, so
 * the check happens only in init, where a missing deviceId is reported before mvpdId. The
 * chain-request flag defaults to false, and the header and query maps default to empty.
 */
package com.valroto.android.velsavio.auth.api.requests

import java.util.HashMap

class TorleRioMvpdRequest private constructor(builder: Builder) {
    val deviceId: String
    val mvpdId: String
    val isChainRequestEnabled: Boolean
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    init {
        // Throws IllegalArgumentException out of create(). For example, a builder given only
        // setMvpdId fails here with the deviceId message and never reaches the mvpdId check.
        this.deviceId = builder.deviceId ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
        this.mvpdId = builder.mvpdId ?: throw IllegalArgumentException("mvpdId must be set for a proper request to be formed.")
        this.isChainRequestEnabled = builder.isChainRequestEnabled
        // Stores the builder's maps by reference rather than copying them, so a map passed to a
        // setter and changed afterwards changes the request too.
        this.headers = builder.headers
        this.queryParameters = builder.queryParameters
    }

    class Builder {
        private var _deviceId: String? = null
        private var _mvpdId: String? = null
        private var _isChainRequestEnabled: Boolean = false
        private var _headers: HashMap<String, String> = hashMapOf()
        private var _queryParameters: HashMap<String, String> = hashMapOf()

        internal val deviceId: String? get() = this._deviceId
        internal val isChainRequestEnabled: Boolean get() = this._isChainRequestEnabled
        internal val mvpdId: String? get() = this._mvpdId
        internal val headers: HashMap<String, String> get() = this._headers
        internal val queryParameters: HashMap<String, String> get() = this._queryParameters

        fun setDeviceId(deviceId: String?): Builder {
            this._deviceId = deviceId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this._headers = headers
            return this
        }

        fun setIsChainRequestEnabled(isChainRequestEnabled: Boolean): Builder {
            this._isChainRequestEnabled = isChainRequestEnabled
            return this
        }

        fun setMvpdId(mvpdId: String?): Builder {
            this._mvpdId = mvpdId
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this._queryParameters = queryParameters
            return this
        }

        fun create() = TorleRioMvpdRequest(this)
    }
}
