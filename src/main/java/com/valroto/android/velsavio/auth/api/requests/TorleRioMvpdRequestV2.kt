/*
 * Holds device, MVPD and requestor identifiers plus header and query maps for a request. Callers
 * chain the Builder setters in any order and then call create(), which passes the builder to the
 * private constructor. That constructor reads each builder field once. It rejects a missing
 * deviceId or mvpdId and turns the other missing strings into empty ones.
 */
package com.valroto.android.velsavio.auth.api.requests

class TorleRioMvpdRequestV2 private constructor(builder: Builder) {

    /**
     * This check runs first, so a builder lacking both IDs fails naming deviceId, and create()
     * never returns a request without these two values.
     */
    val deviceId = builder.deviceId
        ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
    val mvpdId = builder.mvpdId
        ?: throw IllegalArgumentException("mvpdId must be set for a proper request to be formed.")
    /**
     * Unlike the IDs, a null or unset value here becomes "", so reads never see null.
     */
    val deviceType: String = builder.deviceType ?: ""
    val deviceFamily: String = builder.deviceFamily ?: ""
    val requestor: String = builder.requestor ?: ""
    val isChainRequestEnabled: Boolean = builder.isChainRequestEnabled
    /**
     * Keeps the same map instance the builder was given, not a copy.
     */
    val headers: HashMap<String, String> = builder.headers
    val queryParameters: HashMap<String, String> = builder.queryParameters

    class Builder {

        /**
         * Setters are private to Builder and getters are internal, so values enter only through
         * the chained set methods and are read by the constructor.
         */
        internal var deviceId: String? = null
            private set
        internal var deviceType: String? = null
            private set
        internal var deviceFamily: String? = null
            private set
        internal var requestor: String? = null
            private set
        internal var mvpdId: String? = null
            private set
        internal var isChainRequestEnabled = false
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set
        internal var queryParameters: HashMap<String, String> = HashMap()
            private set

        fun create() = TorleRioMvpdRequestV2(this)

        fun setDeviceFamily(deviceFamily: String?): Builder {
            this.deviceFamily = deviceFamily
            return this
        }

        fun setDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        fun setDeviceType(deviceType: String?): Builder {
            this.deviceType = deviceType
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setIsChainRequestEnabled(isChainRequestEnabled: Boolean): Builder {
            this.isChainRequestEnabled = isChainRequestEnabled
            return this
        }

        fun setMvpdId(mvpdId: String?): Builder {
            this.mvpdId = mvpdId
            return this
        }

        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            this.queryParameters = queryParameters
            return this
        }

        fun setRequestor(requestor: String?): Builder {
            this.requestor = requestor
            return this
        }
    }
}
