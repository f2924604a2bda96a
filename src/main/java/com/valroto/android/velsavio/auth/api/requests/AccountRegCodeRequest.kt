/*
 * Holds the values for an account registration-code request. They are gathered by the nested
 * Builder, which keeps each value as nullable and passes itself to the private constructor when
 * create() is called. The init block resolves those values once. A missing deviceId makes create()
 * throw IllegalArgumentException, the two flags fall back to false, and the three MVPD strings
 * fall back to "". The headers map is handed over by reference, so the builder and the request
 * point at the same map object after create().
 */
package com.valroto.android.velsavio.auth.api.requests

import java.util.HashMap

class AccountRegCodeRequest private constructor(builder: AccountRegCodeRequest.Builder) {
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
     * Headers are left out of this text, so two requests that differ only in headers print the
     * same.
     */
    override fun toString() = "AccountRegCodeRequest {deviceId='$deviceId', isRegister='$isRegister', isMvpd='$isMvpd', mvpdId='$mvpdId', linkedMvpd='$linkedMvpd', unlinkedMvpd='$unlinkedMvpd'}"

    /**
     * Builder
     */
    class Builder {

        /**
         * Stays null until setDeviceId is called with a value, and null at create() time is the
         * one case that stops a request from being built.
         */
        internal var deviceId: String? = null
            private set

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
        fun create(): AccountRegCodeRequest {
            return AccountRegCodeRequest(this)
        }

        /**
         * Sets the `deviceId`
         */
        fun setDeviceId(deviceId: String?): Builder {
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

        /**
         * Takes a non-null Boolean, so the false default applies only when this is never called;
         * setIsMvpd(true) then create() gives isMvpd == true.
         */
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
        // The throw happens inside the constructor, so create() propagates it and no object is
        // returned; setDeviceId(null) followed by create() fails the same way as never setting it.
        this.deviceId = builder.deviceId ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
        isRegister = builder.isRegister ?: false
        isMvpd = builder.isMvpd ?: false
        mvpdId = builder.mvpdId ?: ""
        linkedMvpd = builder.linkedMvpd ?: ""
        unlinkedMvpd = builder.unlinkedMvpd ?: ""
        // Only the reference is assigned, so puts made later through the builder's map also appear
        // here, and a second create() shares the map unless setHeaders swapped it first.
        this.headers = builder.headers
    }

}
