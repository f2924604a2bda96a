/*
 * Holds mutable client connection settings and normalizes two of them on assignment: the base URL
 * and the access token. All other fields are stored as given.
 */
package com.valroto.android.velsavio.common.configuration

import kotlin.text.endsWith
import kotlin.text.startsWith

class CommonClientConfigurationProperties {
    var baseUrl: String? = null
        set(value) {
            if (value == null) {
                field = null
                return
            }
            var baseUrl = value
            if (!baseUrl?.endsWith("/")!!) {
                baseUrl += "/"
            }
            if (!baseUrl?.startsWith("http://")!! &&
                !baseUrl?.startsWith("https://")!!
            ) {
                baseUrl = "https://$baseUrl"
            }
            field = baseUrl
        }
    var apiKey: String? = null
    var jwtAccessToken: String? = null
        set(value) {
            // "abc" becomes "Bearer abc", and an already prefixed value is kept, so reassigning
            // never doubles the prefix.
            field = if (value == null || !value.startsWith("Bearer ")) {
                "Bearer " + value
            } else {
                value
            }
        }
    var tokenExpiration: Long? = null
    var debugMode: Boolean? = null
    var connectTimeout: Long? = null
    var refreshToken: String? = null
    var idToken: String? = null
}
