/*
 * Carries the inputs for polling on a registration code: a device id, the code, an optional repeat
 * interval in seconds, and headers. Values are staged in Builder and turned into a request by
 * create(). Only deviceId is required, so init throws IllegalArgumentException for that field
 * alone. regCode falls back to an empty string, and the interval may stay null.
 */
package com.valroto.android.velsavio.profile.api.requests

class AccountRegCodePollRequest private constructor(builder: Builder) {
    val deviceId: String
    val regCode: String
    /**
     * Unlike the other fields this is a var, so it may be changed after create(); it stays null if
     * the builder never set it.
     */
    var recurringTaskInSeconds: Int? = null
    val headers: HashMap<String, String>

    init {
        deviceId = builder.deviceId
            ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
        // A missing code does not fail the build here; it becomes an empty string instead.
        regCode = builder.regCode ?: ""
        recurringTaskInSeconds = builder.recurringTaskInSeconds
        // Holds the builder's map itself, not a copy.
        headers = builder.headers
    }


    override fun toString(): String =
        "AccountRegCodePollRequest {" +
            "deviceId='" + deviceId + '\''.toString() +
            ", regCode='" + regCode + '\''.toString() +
            ", recurringTaskInSeconds='" + recurringTaskInSeconds + '\''.toString() +
            '}'.toString()

    class Builder {
        internal var deviceId: String? = null
        internal var recurringTaskInSeconds: Int? = null
        internal var regCode: String? = null
        internal var headers: HashMap<String, String> = HashMap()
        
        fun create(): AccountRegCodePollRequest = AccountRegCodePollRequest(this)

        fun setDeviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setRecurringTaskInSeconds(recurringTaskInSeconds: Int?): Builder {
            this.recurringTaskInSeconds = recurringTaskInSeconds
            return this
        }

        fun setRegCode(regCode: String?): Builder {
            this.regCode = regCode
            return this
        }

    }
}
