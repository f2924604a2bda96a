package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.client.VenuBaseUrl

/**
 * An internal network request object for representing the data structure and parameters for signing out of Raptor.
 *
 * @param builder - builder wrapper class
 *
 * @property refreshToken [String] local storage refresh token
 * @property baseUrl [String] Universal Base URL
 *
 * @constructor Instantiates [RaptorLogoutRequestV2] object from a [[RaptorLogoutRequestV2.Builder]]
 */
class RaptorLogoutRequestV2 private constructor(builder: Builder) {
    val refreshToken: String
    val baseUrl: String


    /**
     * init block makes sure required params are there from the given builder object, providing defaults for others.
     */
    init {
        // A null refresh token throws here, so setRefreshToken(null) leaves the builder unable to
        // create a request.
        refreshToken = builder.refreshToken
                ?: throw IllegalArgumentException("refreshToken must be set for a proper request to be formed.")
        // The base URL string is read from the builder's VenuBaseUrl at creation time; without
        // setBaseUrl it comes from VenuBaseUrl.Production().
        baseUrl = builder.baseUrl.url
    }

    /**
     * Nested Builder class for [RaptorLogoutRequestV2] used for building [RaptorLogoutRequestV2] objects.
     */
    open class Builder {

        /**
         * Raptor Logout V2 API local storage refresh token
         */
        internal var refreshToken: String? = null

        /**
         * Base URL of the Venu environment
         */
        internal var baseUrl: VenuBaseUrl = VenuBaseUrl.Production()

        /**
         * Accepts null so a token read from storage can be passed straight in; the check happens
         * only in create().
         */
        fun setRefreshToken(refreshToken: String?): Builder {
            this.refreshToken = refreshToken
            return this
        }

        fun setBaseUrl(baseUrl : VenuBaseUrl):  Builder {
            this.baseUrl = baseUrl
            return this
        }
        /**
         * Creates a [RaptorLogoutRequestV2] from this builder.
         *
         * @return [RaptorLogoutRequestV2] object
         */
        fun create(): RaptorLogoutRequestV2 {
            return RaptorLogoutRequestV2(this)
        }
    }

    /**
     * Debug string
     */
    override fun toString(): String {
        // Only the refresh token is printed; the base URL is left out of this string.
        return "RaptorLogoutRequestV2 {refreshToken='$refreshToken'}"
    }
}
