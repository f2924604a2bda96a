package com.privoza.delta.recaptcha

import json.JsonName

interface FoxRecaptcha {
    suspend fun awaitInit()
    /**
     * Both calls return a Result, so a failure comes back as a value.
     */
    suspend fun onLogIn(): Result<String>
    suspend fun onSignUp(): Result<String>

    companion object {
        // Every field is required except errorCode, which may be missing.
        data class ErrorResponse(
            @JsonName("@type") var type: String,
            @JsonName("status") var status: String,
            @JsonName("statusCode") var statusCode: Int,
            @JsonName("errorCode") var errorCode: Int?,
            @JsonName("message") var message: String
        )
    }
}
