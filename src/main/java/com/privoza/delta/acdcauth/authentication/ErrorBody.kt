package com.privoza.delta.acdcauth.authentication

import com.squareup.moshi.JsonClass

/**
 * Error body for network calls
 */
@JsonClass(generateAdapter = true)
data class ErrorBody(
    val errorType: String? = null,
    val errorMessage: String? = null,
    val errorCode: String? = null
)
