package com.privoza.delta.profile.login

import com.privoza.delta.common.JsonConverter
import com.google.gson.q_2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.IOException
import java.net.HttpURLConnection
import retrofit2.HttpException
import serialization.SerializedField

/**
 * Status has no serialized-name annotations, but the generated Moshi adapter still reads and
 * writes it as "status".
 */
@JsonClass(generateAdapter = true)
data class ProfileLoginResponse(
        @SerializedField("accessToken")
        @Json(name = "accessToken")
        val accessToken: String?,

        @SerializedField("profileId")
        @Json(name = "profileId")
        val profileId: String?,

        @SerializedField("tokenExpiration")
        @Json(name = "tokenExpiration")
        val tokenExpiration: Long?,

        @SerializedField("accountType")
        @Json(name = "accountType")
        val accountType: String?,

        @SerializedField("userType")
        @Json(name = "userType")
        val userType: String?,

        @SerializedField("firstName")
        @Json(name = "firstName")
        val firstName: String?,

        @SerializedField("lastName")
        @Json(name = "lastName")
        val lastName: String?,

        @SerializedField("newsLetter")
        @Json(name = "newsLetter")
        val newsLetter: String?,

        @SerializedField("hasFacebookLogin")
        @Json(name = "hasFacebookLogin")
        val hasFacebookLogin: Boolean?,

        val status: Int? = null
) {

    /**
     * A missing status is treated as success: null gives 200.
     */
    fun getStatusCode(): Int = status ?: HttpURLConnection.HTTP_OK

    companion object {
        /**
         * The result is null when there is no error body or it cannot be parsed. The body can only
         * be read once, so a later read of the same response gets nothing.
         */
        fun parseErrorResponse(exception: HttpException, jsonParser: JsonConverter): ProfileLoginResponse? {
            return exception.response()?.errorBody()?.string()?.let { errorJson ->
                try {
                    jsonParser.fromJson<ProfileLoginResponse>(
                            errorJson,
                            ProfileLoginResponse::class.java)
                } catch (e: IOException) {
                    null
                } catch (e: q_2) {
                    null
                }
            }
        }
    }
}
