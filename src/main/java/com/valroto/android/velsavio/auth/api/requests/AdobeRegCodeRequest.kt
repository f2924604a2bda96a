/*
 * Collects device, MVPD, app, redirect and requestor details, plus header and query-parameter
 * maps, for a registration-code request. It is assembled with the nested Builder, whose create()
 * passes the builder to the private constructor. No field is mandatory: the init block turns every
 * unset string into "" and an unset firstScreen into true, so create() never throws for missing
 * values. Both maps move into the request by reference, so the builder and each request it creates
 * share them until a setter swaps in a different map.
 */
package com.valroto.android.velsavio.auth.api.requests

import java.util.HashMap

class AdobeRegCodeRequest private constructor(builder: AdobeRegCodeRequest.Builder) {
    val deviceId: String
    val deviceType: String
    val deviceModel: String
    val osName: String
    val mvpdId: String
    val firstScreen: Boolean
    val appVersion: String
    val redirectUrl: String
    val requestor: String

    /**
     * Headers
     */
    val headers: HashMap<String, String>

    /**
     * Query Parameters
     */
    val queryParameters: HashMap<String, String>

    /**
     * Builder
     */
    class Builder {
        internal var deviceId: String? = null
            private set
        internal var deviceType: String? = null
            private set
        internal var deviceModel: String? = null
            private set
        internal var osName: String? = null
            private set
        internal var mvpdId: String? = null
            private set
        // Starts as true, so firstScreen ends up false only after an explicit
        // setFirstScreen(false).
        internal var firstScreen: Boolean? = true
            private set
        internal var appVersion: String? = null
            private set
        internal var redirectUrl: String? = null
            private set
        internal var requestor: String? = null
            private set

        /**
         * Headers
         */
        internal var headers: HashMap<String, String> = HashMap()
            // Created empty with the builder, so a request built without setHeaders still has a
            // non-null, empty map.
            private set

        /**
         * Query Parameters
         */
        internal var queryParameters: HashMap<String, String> = HashMap()
            private set

        /**
         * Creates the request from the builder's values.
         * @return the request
         */
        fun create(): AdobeRegCodeRequest {
            return AdobeRegCodeRequest(this)
        }

        /**
         * Sets the `appVersion`
         */
        fun setAppVersion(appVersion: String?): Builder {
            this.appVersion = appVersion
            return this
        }

        /**
         * Sets the `deviceId`
         */
        fun setDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        /**
         * Sets the `deviceModel`
         */
        fun setDeviceModel(deviceModel: String?): Builder {
            this.deviceModel = deviceModel
            return this
        }

        /**
         * Sets the `deviceType`
         */
        fun setDeviceType(deviceType: String?): Builder {
            this.deviceType = deviceType
            return this
        }

        /**
         * Sets the `firstScreen`
         */
        fun setFirstScreen(firstScreen: Boolean? = true): Builder {
            // Calling setFirstScreen() with no argument stores true, while passing null stores
            // null, which the init block later resolves back to true.
            this.firstScreen = firstScreen
            return this
        }

        /**
         * Sets the `headers`
         */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            // Replaces the whole map rather than merging, so entries put into the earlier map are
            // no longer part of this builder.
            this.headers = headers
            return this
        }

        /**
         * Sets the `mvpdId`
         */
        fun setMvpdId(mvpdId: String?): Builder {
            this.mvpdId = mvpdId
            return this
        }

        /**
         * Sets the `osName`
         */
        fun setOsName(osName: String?): Builder {
            this.osName = osName
            return this
        }

        /**
         * Sets the `queryParameters` to pass query string parameters
         */
        fun setQueryParameters(queryParameters: HashMap<String, String>): Builder {
            // Same replace-not-merge rule as headers: the request will hold exactly this map
            // object.
            this.queryParameters = queryParameters
            return this
        }

        /**
         * Sets the `redirectUrl`
         */
        fun setRedirectUrl(redirectUrl: String?): Builder {
            this.redirectUrl = redirectUrl
            return this
        }

        /**
         * Sets the `requestor`
         */
        fun setRequestor(requestor: String?): Builder {
            this.requestor = requestor
            return this
        }

    }

    /**
     * Unlike the account registration requests, deviceId is not checked here, so a builder with
     * nothing set still creates a request whose strings are all "".
     */
    init {
        deviceId = builder.deviceId ?: ""
        deviceType = builder.deviceType ?: ""
        deviceModel = builder.deviceModel ?: ""
        osName = builder.osName ?: ""
        mvpdId = builder.mvpdId ?: ""
        // Null can only reach this line through setFirstScreen(null), because the builder starts
        // at true; setFirstScreen(null) then create() gives firstScreen == true.
        firstScreen = builder.firstScreen ?: true
        appVersion = builder.appVersion ?: ""
        redirectUrl = builder.redirectUrl ?: ""
        requestor = builder.requestor ?: ""
        headers = builder.headers
        // Both maps are taken by reference, so a second create() from the same builder returns a
        // request sharing the same header and query-parameter maps as the first.
        queryParameters = builder.queryParameters
    }

}
