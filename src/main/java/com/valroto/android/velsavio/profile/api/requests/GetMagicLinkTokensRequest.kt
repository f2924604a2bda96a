/*
 * Holds the parameters of a device-code token request, built through the nested Builder because
 * the constructor is private. Each setter stores one value and returns the same Builder for
 * chaining. create() hands the Builder to the constructor, which reads each value once, fills in
 * defaults and rejects a missing device code.
 */
package com.valroto.android.velsavio.profile.api.requests

class GetMagicLinkTokensRequest private constructor(builder: Builder) {

    /**
     * create() throws IllegalArgumentException here when setDeviceCode was never called.
     */
    var deviceCode: String = builder.deviceCode ?: throw IllegalArgumentException("Device_code is required!")
    var grantType: String = builder.grantType ?: "urn:ietf:params:oauth:grant-type:device_code"
    var codeVerifier: String = builder.codeVerifier ?: ""
    val headers: Map<String, String> = builder.headers

    class Builder {
        internal var grantType: String? = null
            private set
        internal var deviceCode: String? = null
            private set
        internal var codeVerifier: String? = null
            private set
        internal var headers: Map<String, String> = emptyMap()
            private set

        fun setGrantType(grant_type: String): Builder {
            this.grantType = grant_type
            return this
        }

        fun setDeviceCode(device_code: String): Builder {
            this.deviceCode = device_code
            return this
        }

        fun setCodeVerifier(code_verifier: String): Builder {
            this.codeVerifier = code_verifier
            return this
        }

        fun setHeaders(headers: Map<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun create(): GetMagicLinkTokensRequest = GetMagicLinkTokensRequest(this)
    }
}
