/*
 * Reads and writes JwtAccessToken for Moshi by hand. Reading accepts accessToken or jwt for the
 * token and tokenExpiration or jwt_expire for its expiry, a later duplicate key overwriting an
 * earlier one. refreshToken is never read, so it stays empty, and writing uses only the primary
 * names and omits refreshToken.
 */
package com.privoza.delta.common.jwt

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class JwtAccessTokenAdapter : JsonAdapter<JwtAccessToken>() {

    companion object {
        private val OPTIONS = JsonReader.Options.of(
            "accessToken",
            "jwt",
            "mvpd",
            "tokenExpiration",
            "jwt_expire",
            "authn_expire"
        )
    }

    @FromJson
    override fun fromJson(reader: JsonReader): JwtAccessToken? {
        var accessToken = ""
        var mvpd = ""
        var tokenExpiration: Long = 0
        var authnExpiration: Long = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                0, 1 -> accessToken = reader.nextString()
                2 -> mvpd = reader.nextString()
                3, 4 -> tokenExpiration = reader.nextLong()
                5 -> authnExpiration = reader.nextLong()
                else -> {
                    // selectName returns -1 without consuming an unknown name, so both name and
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent fields keep their defaults: empty strings and 0 expiries.
        return JwtAccessToken(
            accessToken = accessToken,
            mvpd = mvpd,
            accessTokenExpiration = tokenExpiration,
            authnExpiration = authnExpiration
        )
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: JwtAccessToken?) {
        writer.beginObject()
        writer.name("accessToken").value(value?.accessToken)
        writer.name("mvpd").value(value?.mvpd)
        writer.name("tokenExpiration").value(value?.accessTokenExpiration)
        writer.name("authn_expire").value(value?.authnExpiration)
        writer.endObject()
    }
}
