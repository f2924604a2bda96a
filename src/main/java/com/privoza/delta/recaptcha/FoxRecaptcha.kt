/*
 * Declares a suspendable recaptcha client with an init wait and login and sign-up calls returning
 * a Result of String, plus a Gson-mapped error body keyed by its SerializedName annotations.
 */
package com.privoza.delta.recaptcha

import com.google.gson.annotations.SerializedName

interface FoxRecaptcha {
    suspend fun awaitInit()
    suspend fun onLogIn(): Result<String>
    suspend fun onSignUp(): Result<String>

    companion object {
        data class ErrorResponse(
            @SerializedName("@type") var type: String,
            @SerializedName("status") var status: String,
            @SerializedName("statusCode") var statusCode: Int,
            @SerializedName("errorCode") var errorCode: Int?,
            @SerializedName("message") var message: String
        )
    }
}
