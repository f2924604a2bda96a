/*
 * Carries the account info, session ids and header map of a delete-session request. The Builder
 * gathers values through chained setters, and create() hands the builder to the private
 * constructor, which copies its fields. A request cannot be built without account info.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.model.AccountInfo

class DeleteSessionRequest private constructor(builder: Builder) {
    @get:JvmName("getAccountInfo")
    val accountInfo: com.valroto.android.velsavio.profile.api.model.AccountInfo
    @get:JvmName("getSessionIds")
    val sessionIds: List<String>?
    @get:JvmName("getHeaders")
    val headers: HashMap<String, String>

    init {
        // Missing account info fails here, before any field is assigned, so create() throws
        // IllegalArgumentException rather than returning a request.
        if (builder.accountInfo == null) {
            throw IllegalArgumentException("Malformed request. Do not try to form a request without providing user account info.")
        }
        accountInfo = builder.accountInfo ?: AccountInfo()
        sessionIds = builder.sessionIds
        headers = builder.headers
    }

    /**
     * Masks the password and token fields of accountInfo, so the string it returns holds
     * no credentials.
     */
    override fun toString(): String {
        return "DeviceRegistrationRequest {" +
                "email='" + accountInfo.email + '\''.toString() +
                ", password='" + "****" + '\''.toString() +
                ", userType='" + accountInfo.userType + '\''.toString() +
                ", deviceId='" + accountInfo.deviceId + '\''.toString() +
                ", facebookToken='" + "****" + '\''.toString() +
                ", googleToken='" + "****" + '\''.toString() +
                ", isTermsOfServiceAgreementNeeded='" + accountInfo.isTermsOfServiceAgreementNeeded + '\''.toString() +
                ", receipts='" + accountInfo.receipts + '\''.toString() +
                ", sids='" + sessionIds + '\''.toString() +
                '}'.toString()
    }

    open class Builder {
        internal var accountInfo: com.valroto.android.velsavio.profile.api.model.AccountInfo? = null
            /**
             * The private setters mean these values change only through the setters below, each of
             * which returns this so calls can be chained.
             */
            private set
        /**
         * This defaults to an empty list, so a request whose ids were never set holds no ids
         * rather than null.
         */
        internal var sessionIds: List<String> = emptyList()
            private set
        /**
         * Each builder starts with its own empty map, used as-is when setHeaders is never called.
         */
        internal var headers: HashMap<String, String> = HashMap()
            private set

        /**
         * Each call reads the builder's current values, so one builder can produce several
         * requests.
         */
        fun create(): DeleteSessionRequest {
            return DeleteSessionRequest(this)
        }

        /**
         * Null is accepted here, but create() will then throw.
         */
        fun setAccountInfo(accountInfo: com.valroto.android.velsavio.profile.api.model.AccountInfo?): Builder {
            this.accountInfo = accountInfo
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setSessionIds(sessionIds: List<String>): Builder {
            this.sessionIds = sessionIds
            return this
        }
    }
}
