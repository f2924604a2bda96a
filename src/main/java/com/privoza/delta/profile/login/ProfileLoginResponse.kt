/*
 * Models the profile login response so that Gson and Moshi both map the same JSON names onto its
 * fields. The status falls back to HTTP 200 when it is absent. fromHttpException parses an HTTP
 * error body into this same shape.
 */
package com.privoza.delta.profile.login

import com.privoza.delta.common.JsonParser
import com.google.gson.JsonParseException
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.IOException
import java.net.HttpURLConnection
import retrofit2.HttpException
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class ProfileLoginResponse(
        @SerializedName("accessToken")
        @Json(name = "accessToken")
        val accessToken: String?,

        @SerializedName("profileId")
        @Json(name = "profileId")
        val profileId: String?,

        @SerializedName("tokenExpiration")
        @Json(name = "tokenExpiration")
        val tokenExpiration: Long?,

        @SerializedName("accountType")
        @Json(name = "accountType")
        val accountType: String?,

        @SerializedName("userType")
        @Json(name = "userType")
        val userType: String?,

        @SerializedName("firstName")
        @Json(name = "firstName")
        val firstName: String?,

        @SerializedName("lastName")
        @Json(name = "lastName")
        val lastName: String?,

        @SerializedName("newsLetter")
        @Json(name = "newsLetter")
        val newsLetter: String?,

        @SerializedName("hasFacebookLogin")
        @Json(name = "hasFacebookLogin")
        val hasFacebookLogin: Boolean?,

        val status: Int? = null
) {

    /**
     * A missing status counts as success: null gives 200, while a parsed 401 stays 401.
     */
    fun status(): Int = status ?: HttpURLConnection.HTTP_OK

    companion object {
        /**
         * This returns null when there is no response or error body, or when parsing throws
         * IOException or JsonParseException. Only the parse step is inside the try, so an
         * IOException from reading the body with string() propagates.
         */
        fun fromHttpException(exception: HttpException, jsonParser: JsonParser): ProfileLoginResponse? {
            return exception.response()?.errorBody()?.string()?.let { errorJson ->
                try {
                    jsonParser.fromJson<ProfileLoginResponse>(
                            errorJson,
                            ProfileLoginResponse::class.java)
                } catch (e: IOException) {
                    null
                } catch (e: JsonParseException) {
                    null
                }
            }
        }
    }
}
