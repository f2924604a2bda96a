/*
 * Collects the parameters of an entitlements lookup in a fluent Builder and turns them into a
 * request when create() runs the init block. Nothing is validated: each missing or null string
 * becomes an empty string, so create() never throws for absent values. An unset field cannot be
 * told apart from one set to an empty string.
 */
package com.valroto.android.velsavio.auth.api.requests

import java.util.HashMap

class GetEntitlementsRequest private constructor(builder: Builder) {
    val deviceId: String
    val deviceType: String
    /**
     * Declared var, so requestor can be replaced after create(). It is never null because of the
     * fallback in init.
     */
    var requestor: String
    val resource: String
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    init {
        this.deviceId = builder.deviceId ?: ""
        this.deviceType = builder.deviceType ?: ""
        this.requestor = builder.requestor ?: ""
        this.resource = builder.resource ?: ""
        // Stores the builder's map references as they are. Both maps start empty via hashMapOf(),
        // so a request built without setHeaders or setQueryParameters has empty maps, not null
        // ones.
        this.headers = builder.headers
        this.queryParameters = builder.queryParameters
    }

    class Builder {
        private var _deviceId: String? = null
        private var _deviceType: String? = null
        private var _requestor: String? = null
        private var _resource: String? = null
        private var _headers: HashMap<String, String> = hashMapOf()
        private var _queryParameters: HashMap<String, String> = hashMapOf()

        internal val deviceId: String? get() = this._deviceId
        internal val deviceType: String? get() = this._deviceType
        internal val requestor: String? get() = this._requestor
        internal val resource: String? get() = this._resource
        internal val headers: HashMap<String, String> get() = this._headers
        internal val queryParameters: HashMap<String, String> get() = this._queryParameters

        fun setDeviceId(deviceId: String?): Builder {
            this._deviceId = deviceId
            return this
        }

        fun setDeviceType(deviceType: String?): Builder {
            this._deviceType = deviceType
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this._headers = headers
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this._queryParameters = queryParameters
            return this
        }

        fun setRequestor(requestor: String?): Builder {
            this._requestor = requestor
            return this
        }

        fun setResource(resource: String?): Builder {
            this._resource = resource
            return this
        }

        fun create() = GetEntitlementsRequest(this)
    }
}
