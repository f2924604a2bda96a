/*
 * Carries the device id, registration code and headers for the second form of the
 * registration-code JWT call, with the same shape and checks as the first. Builder setters are
 * chained, and create() passes the builder to the private constructor. Its init throws
 * IllegalArgumentException if deviceId or regCode is still null.
 */
package com.valroto.android.velsavio.profile.api.requests

class AccountRegCodeJwtRequestV2 private constructor(builder: Builder) {
    val deviceId: String
    val regCode: String
    val headers: HashMap<String, String>

    init {
        deviceId = builder.deviceId
            ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
        regCode = builder.regCode
            ?: throw IllegalArgumentException("regCode must be set for a proper request to be formed.")
        // The same map object the builder held is kept here, not a copy.
        headers = builder.headers
    }


    /**
     * Headers are omitted from this text.
     */
    override fun toString(): String =
        "AccountRegCodeJwtRequestV2 {" +
                "deviceId='" + deviceId + '\''.toString() +
                ", regCode='" + regCode + '\''.toString() +
                '}'.toString()


    class Builder {
        internal var deviceId: String? = null
        internal var regCode: String? = null
        internal var headers: HashMap<String, String> = HashMap()

        fun create(): AccountRegCodeJwtRequestV2 = AccountRegCodeJwtRequestV2(this)

        fun setDeviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setRegCode(regCode: String): Builder {
            this.regCode = regCode
            return this
        }

    }
}
