/*
 * Describes a registration-code request with a device id, register and MVPD flags and three MVPD
 * strings, built through the nested Builder. The Builder's setters each store a nullable value and
 * return the builder for chaining. create() then runs the private constructor, whose init block
 * turns the values into non-null fields. deviceId is mandatory and the rest default to false or
 * "". The headers map given to the builder becomes the request's headers without being copied.
 */
package com.valroto.android.velsavio.auth.api.requests

import java.util.HashMap

class AccountRegCodeRequestV2 private constructor(builder: AccountRegCodeRequestV2.Builder) {
    /**
     * The device id
     */
    val deviceId: String
    val isRegister: Boolean
    val isMvpd: Boolean
    val mvpdId: String
    val linkedMvpd: String
    val unlinkedMvpd: String

    /**
     * Headers
     */
    val headers: HashMap<String, String>

    /**
     * Prints the six scalar fields only, never the headers.
     */
    override fun toString() = "AccountRegCodeRequest {deviceId='$deviceId', isRegister='$isRegister', isMvpd='$isMvpd', mvpdId='$mvpdId', linkedMvpd='$linkedMvpd', unlinkedMvpd='$unlinkedMvpd'}"

    /**
     * Builder
     */
    class Builder {

        internal var deviceId: String? = null
            private set

        /**
         * Null means "not set" and becomes false in the request; once setIsRegister is called it
         * can no longer be reset to null.
         */
        internal var isRegister: Boolean? = null
            private set

        internal var isMvpd: Boolean? = null
            private set

        internal var mvpdId: String? = null
            private set

        internal var linkedMvpd: String? = null
            private set

        internal var unlinkedMvpd: String? = null
            private set

        /**
         * Headers
         */
        internal var headers: HashMap<String, String>
            private set

        init {
            this.headers = HashMap()
        }

        /**
         * Creates the request from the builder's values.
         * @return the request
         */
        fun create(): AccountRegCodeRequestV2 {
            return AccountRegCodeRequestV2(this)
        }

        /**
         * Sets the `deviceId`
         */
        fun setDeviceId(deviceId: String?): Builder {
            // Passing null here is allowed but makes the later create() throw, because the null
            // check is deferred to the constructor.
            this.deviceId = deviceId
            return this
        }

        /**
         * Sets the `headers`
         */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setIsMvpd(isMvpd: Boolean): Builder {
            this.isMvpd = isMvpd
            return this
        }

        fun setIsRegister(isRegister: Boolean): Builder {
            this.isRegister = isRegister
            return this
        }

        fun setLinkedMvpdId(linkedMvpdId: String?): Builder {
            this.linkedMvpd = linkedMvpdId
            return this
        }

        fun setMvpdId(mvpdId: String?): Builder {
            this.mvpdId = mvpdId
            return this
        }

        fun setUnlinkedMvpd(unlinkedMvpdId: String?): Builder {
            this.unlinkedMvpd = unlinkedMvpdId
            return this
        }

    }

    // Ensure we have a deviceId to work with
    init {
        // Runs before any other field is assigned, so a missing deviceId aborts construction
        // before any defaults are applied.
        this.deviceId = builder.deviceId ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
        isRegister = builder.isRegister ?: false
        isMvpd = builder.isMvpd ?: false
        mvpdId = builder.mvpdId ?: ""
        linkedMvpd = builder.linkedMvpd ?: ""
        unlinkedMvpd = builder.unlinkedMvpd ?: ""
        // Shared reference: changing this map through the builder after create() changes the
        // request's headers as well.
        this.headers = builder.headers
    }

}
