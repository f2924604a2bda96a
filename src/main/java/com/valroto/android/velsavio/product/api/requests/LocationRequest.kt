package com.valroto.android.velsavio.product.api.requests

import java.util.HashMap

/**
 * Request object to provide query parameters to an implementation of a location API request
 *
 * @property headers An additional set of key/value pairs to send as headers (optional). These can be used
 * for validating with the server the client is configured properly.
 * @property zipCode An optional parameter to send a zipCode to the api.
 * @property publicIP An optional parameter to send a publicIP to the api.
 * @property latitude An optional parameter to send latitude to the api.
 * @property longtitude An optional parameter to send longtitude to the api.
 */
class LocationRequest private constructor(builder: Builder) {
    /**
     * Headers is the only field here that is never null. The other fields stay null when unset, so
     * consumers must skip them rather than send empty values.
     */
    val headers = builder.headers
    val zipCode = builder.zipCode
    val publicIP = builder.publicIP
    val latitude = builder.latitude
    val longtitude = builder.longtitude

    class Builder {
        internal var headers : HashMap<String,String> = hashMapOf()
            private set
        internal var zipCode : String? = null
            private set
        internal var publicIP : String? = null
            private set
        /**
         * Latitude and longitude are set independently. Nothing here requires both to be present
         * or checks their range.
         */
        internal var latitude : Double? = null
            private set
        internal var longtitude : Double? = null
            private set

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun setZipCode(zipCode: String?) = apply { this.zipCode = zipCode }

        fun setPublicIP(publicIP: String?) = apply { this.publicIP = publicIP }

        fun setLatitude(latitude: Double?) = apply { this.latitude = latitude }

        /**
         * The setter is named setLongitude while the stored property is spelled longtitude. Both
         * refer to the same value.
         */
        fun setLongitude(longtitude: Double?) = apply { this.longtitude = longtitude }

        fun create() = LocationRequest(this)
    }
}
