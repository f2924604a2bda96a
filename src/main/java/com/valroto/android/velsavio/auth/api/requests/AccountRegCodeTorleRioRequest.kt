/*
 * Carries the inputs for a registration-code request of this variant: a required device id,
 * register and MVPD flags, MVPD, linked and unlinked MVPD ids, and a headers map. Values are set
 * through chained Builder setters and are resolved only when create() calls the private
 * constructor. There, an absent deviceId raises IllegalArgumentException, while absent flags
 * become false and absent strings become "". The request receives the builder's headers map
 * itself, not a copy.
 */
package com.valroto.android.velsavio.auth.api.requests

import java.util.HashMap

class AccountRegCodeTorleRioRequest private constructor(builder: AccountRegCodeTorleRioRequest.Builder) {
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
     * Headers are not printed, only the scalar fields.
     */
    override fun toString() = "AccountRegCodeTorleRioRequest {deviceId='$deviceId', isRegister='$isRegister', isMvpd='$isMvpd', mvpdId='$mvpdId', linkedMvpd='$linkedMvpd', unlinkedMvpd='$unlinkedMvpd'}"

    /**
     * Builder
     */
    class Builder {

        internal var deviceId: String? = null
            private set

        internal var isRegister: Boolean? = null
            private set

        /**
         * Boolean? lets the constructor tell "never set" apart from an explicit value; never set
         * becomes false.
         */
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
        fun create(): AccountRegCodeTorleRioRequest {
            return AccountRegCodeTorleRioRequest(this)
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

        fun setIsMvpd(isMvpd: Boolean): Builder {
            this.isMvpd = isMvpd
            return this
        }

        fun setIsRegister(isRegister: Boolean): Builder {
            this.isRegister = isRegister
            return this
        }

        fun setLinkedMvpdId(linkedMvpdId: String?): Builder {
            // Stores into linkedMvpd, so this setter is the only way to fill the request's
            // linkedMvpd field.
            linkedMvpd = linkedMvpdId
            return this
        }

        fun setMvpdId(mvpdId: String?): Builder {
            this.mvpdId = mvpdId
            return this
        }

        fun setUnlinkedMvpd(unlinkedMvpdId: String?): Builder {
            // Null is accepted and later becomes "", e.g. setUnlinkedMvpd(null) then create()
            // gives unlinkedMvpd == "".
            unlinkedMvpd = unlinkedMvpdId
            return this
        }

    }

    // Ensure we have a deviceId to work with
    init {
        // A null deviceId ends construction with IllegalArgumentException, so create() can only
        // return requests that carry a real deviceId value.
        this.deviceId = builder.deviceId ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
        isRegister = builder.isRegister ?: false
        isMvpd = builder.isMvpd ?: false
        mvpdId = builder.mvpdId ?: ""
        linkedMvpd = builder.linkedMvpd ?: ""
        unlinkedMvpd = builder.unlinkedMvpd ?: ""
        // The builder and request now hold the same map, so edits through either reference are
        // visible to both.
        this.headers = builder.headers
    }

}
