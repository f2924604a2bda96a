/*
 * Holds a token pair, an MVPD identifier and two expiry times, readable by Gson under alternate
 * names and by Moshi. Checks compare the expiries against a Clock2 reading, and authentication
 * also needs a non-empty token and mvpd.
 */
package com.privoza.delta.common.jwt

import app.epg.items.Clock2
import com.squareup.moshi.Json
import com.google.gson.annotations.SerializedName

data class JwtAccessToken(
    @field:SerializedName(alternate = ["jwt"], value = "accessToken") val accessToken: String = "",
    @field:SerializedName(alternate = ["refresh_token"], value = "refreshToken") val refreshToken: String = "",
    val mvpd: String = "",
    @field:SerializedName(alternate = ["jwt_expire"], value = "tokenExpiration")
    @param:Json(name = "tokenExpiration") val accessTokenExpiration: Long = 0L,
    @field:SerializedName("authn_expire")
    @param:Json(name = "authn_expire") val authnExpiration: Long = 0L
) {
    fun isAccessTokenExpired(dateProvider: Clock2): Boolean {
        // Strict comparison: expiry equal to now is not yet expired, and the default 0 counts as
        // expired for any positive clock.
        return accessTokenExpiration < dateProvider.timeMillis
    }

    fun isComplete(): Boolean {
        return accessToken != null && mvpd != null && accessToken.isNotEmpty() && mvpd.isNotEmpty()
    }

    fun isAuthenticated(dateProvider: Clock2): Boolean {
        return isComplete() && authnExpiration >= dateProvider.timeMillis
    }

    /**
     * The MVPD authentication is valid at this moment, read from the system clock.
     */
    fun isMvpdAuthValid(): Boolean = isAuthenticated(Clock2.default)
}
