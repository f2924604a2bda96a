/*
 * Holds the headers, call sign, status and size for an EPG listings request, filled through the
 * nested Builder.
 */
package com.valroto.android.velsavio.product.api.requests

import java.util.HashMap

class EpgListingsRequest private constructor(builder: Builder) {
    val headers = builder.headers
    /**
     * An unset or null call sign becomes an empty string, so this field is never null, and status
     * on the next line is handled the same way.
     */
    val callSign = builder.callSign ?: ""
    val status = builder.status ?: ""
    val size = builder.size

    class Builder {
        internal var headers : HashMap<String,String> = hashMapOf()
            private set
        internal var callSign : String? = null
            private set
        internal var status : String? = null
            private set
        /**
         * Stays 0 when setSize is not called, and no range check is made on any value.
         */
        internal var size : Int = 0
            private set

        fun setHeaders(headers : HashMap<String,String>) = apply { this.headers = headers }

        fun setCallSign(callSign : String?) = apply { this.callSign = callSign }

        fun setStatus(status : String?) = apply { this.status = status }

        fun setSize(size : Int) = apply { this.size = size }

        fun create() = EpgListingsRequest(this)
    }

    override fun toString(): String {
        return "EpgListingsRequest {callSign='$callSign', status='$status', size='$size'}"
    }
}
