/*
 * Turns a mutable builder into a fixed QR code request. Each setter stores a nullable value and
 * returns the same builder, and create() passes the builder to the private constructor. The
 * constructor throws IllegalArgumentException if siteId or regCode is still null, checking siteId
 * first. It then fills in a default size.
 */
package com.valroto.android.velsavio.profile.api.requests

/**
 * An internal network request object for representing the data structure and parameters for requesting a QR code
 */
class QrCodeGeneratorRequest private constructor(builder: Builder) {

    val siteId: Int
    val regCode: String
    val size: Int

    init {
        this.siteId = builder.siteId
                ?: throw IllegalArgumentException("siteId must be set for a proper request to be formed.")
        this.regCode = builder.regCode
                ?: throw IllegalArgumentException("regCode must be set for a proper request to be formed.")
        // Passing null to setSize, or never calling it, gives size 100. Any Int that is given,
        // including zero or a negative number, is kept as it is.
        this.size = builder.size ?: 100
    }

    override fun toString(): String {
        return "QrCodeGeneratorRequest {siteId='$siteId', regCode='$regCode', size='$size'}"
    }

    class Builder {
        fun setSiteId(siteId: Int): Builder {
            this.siteId = siteId
            return this
        }

        internal var siteId: Int? = null

        fun setRegCode(regCode: String): Builder {
            this.regCode = regCode
            return this
        }

        internal var regCode: String? = null

        fun setSize(size: Int?): Builder {
            this.size = size
            return this
        }

        internal var size: Int? = null

        fun create(): QrCodeGeneratorRequest {
            return QrCodeGeneratorRequest(this)
        }
    }
}
