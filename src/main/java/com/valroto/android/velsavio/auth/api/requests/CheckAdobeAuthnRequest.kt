/*
 * Assembles a request object from a fluent Builder. Callers chain the setters in any order, then
 * create() passes the builder to the private constructor, whose init block copies each value out
 * and applies defaults or validation. Only deviceId is mandatory: create() throws
 * IllegalArgumentException when it was never set or was set to null.
 */
package com.valroto.android.velsavio.auth.api.requests

import java.util.HashMap

class CheckAdobeAuthnRequest private constructor(builder: Builder) {
    val refreshToken: String
    val deviceId: String
    val isAdobeAuth: Boolean
    val entitlementsId: String?
    var requestor: String?
    val headers: HashMap<String, String>
    val queryParameters: HashMap<String, String>

    init {
        this.refreshToken = builder.refreshToken ?: ""
        // The check is made here rather than in setDeviceId, so a null passed to the setter is
        // accepted and the failure surfaces only at create().
        this.deviceId = builder.deviceId ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
        // The builder starts at false, but setAdobeAuth(null) stores null. This fallback turns
        // that back into false, so the request always holds true or false.
        this.isAdobeAuth =  builder.isAdobeAuth ?: false
        this.entitlementsId = builder.entitlementsId
        this.requestor = builder.requestor
        // The same map instances the builder holds are stored, not copies. Entries added to a map
        // after passing it to a setter still appear in the request, and two requests from one
        // builder share the maps.
        this.headers = builder.headers
        this.queryParameters = builder.queryParameters
    }

    override fun toString(): String {
        return "CheckAdobeAuthnRequest {refreshToken='$refreshToken', deviceId='$deviceId', isAdobeAuth='$isAdobeAuth', entitlementsId='$entitlementsId', requestor='$requestor'}"
    }

    class Builder {
        private var _refreshToken: String? = null
        private var _deviceId: String? = null
        private var _isAdobeAuth: Boolean? = false
        private var _entitlementsId: String? = null
        private var _requestor: String? = null
        private var _headers: HashMap<String, String> = hashMapOf()
        private var _queryParameters: HashMap<String, String> = hashMapOf()

        internal val deviceId: String? get() = this._deviceId
        internal val entitlementsId: String? get() = this._entitlementsId
        internal val refreshToken: String? get() = this._refreshToken
        internal val requestor: String? get() = this._requestor
        internal val isAdobeAuth: Boolean? get() = this._isAdobeAuth
        internal val headers: HashMap<String, String> get() = this._headers
        internal val queryParameters: HashMap<String, String> get() = this._queryParameters

        fun setAdobeAuth(isAdobeAuth: Boolean?): Builder {
            this._isAdobeAuth = isAdobeAuth
            return this
        }

        fun setDeviceId(deviceId: String?): Builder {
            this._deviceId = deviceId
            return this
        }

        fun setEntitlementsId(entitlementsId: String?): Builder {
            this._entitlementsId = entitlementsId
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

        fun setRefreshToken(refreshToken: String?): Builder {
            this._refreshToken = refreshToken
            return this
        }

        fun setRequestor(requestor: String?): Builder {
            this._requestor = requestor
            return this
        }

        fun create() = CheckAdobeAuthnRequest(this)
    }
}
