/*
 * Describes an mvpd login call: the mvpd value and its hash, idfv, deviceId, receipts and headers,
 * collected through a chaining Builder. create() hands the Builder to the private constructor,
 * where the four string properties are read in declaration order. Each throws
 * IllegalArgumentException if its setter was never called, so the first missing one is the one
 * reported. Receipts and headers default to empty collections and are never null.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.model.Receipt

class LoginMvpdRequest private constructor(builder: Builder) {
    /**
     * For example, with mvpd set but mvpdHash missing, create() fails with the mvpdHash message,
     * and idfv and deviceId are never reached.
     */
    val mvpd: String = builder.mvpd ?:
    throw IllegalArgumentException("mvpd must be set for a proper request to be formed.")
    val mvpdHash: String = builder.mvpdHash ?:
    throw IllegalArgumentException("mvpdHash must be set for a proper request to be formed.")
    val idfv: String = builder.idfv ?:
    throw IllegalArgumentException("idfv must be set for a proper request to be formed.")
    val deviceId: String = builder.deviceId ?:
    throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
    /**
     * An empty list unless setReceipts was called; the list is kept as passed, not copied.
     */
    val receipts: List<Receipt> = builder.receipts
    val headers: HashMap<String, String> = builder.headers
    /**
     * Declared open so it can be subclassed, but each setter returns the base Builder type.
     */
    open class Builder {
        internal var mvpd: String? = null
            private set
        internal var mvpdHash: String? = null
            private set
        internal var idfv: String? = null
            private set
        internal var deviceId: String? = null
            private set
        internal var receipts: List<Receipt> = emptyList()
            private set
        /**
         * Shared with the request: create() passes this same HashMap on, so changes made to it
         * after create() appear in the request's headers.
         */
        internal var headers: HashMap<String, String> = HashMap()
            private set
        fun setMvpd(mvpd: String): Builder {
            this.mvpd = mvpd
            return this
        }
        fun setMvpdHash(mvpdHash: String): Builder {
            this.mvpdHash = mvpdHash
            return this
        }
        fun setIdfv(idfv: String): Builder {
            this.idfv = idfv
            return this
        }
        fun setDeviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }
        fun setReceipts(receipts: List<Receipt>): Builder {
            this.receipts = receipts
            return this
        }
        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }
        fun create(): LoginMvpdRequest {
            return LoginMvpdRequest(this)
        }
    }
    /**
     * Prints receipts through the list's own toString and omits headers.
     */
    override fun toString(): String {
        return "LoginMvpdRequest {" +
                "mvpd='" + mvpd + '\'' +
                ", mvpdHash='" + mvpdHash + '\'' +
                ", idfv='" + idfv + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", receipts='" + receipts + '\'' +
                '}'
    }
}
