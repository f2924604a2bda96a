/*
 * Wraps an HTTP status code and error text in a Retrofit HttpException, with a plain-text error
 * body that callers can read back.
 */
@file:JvmName("HttpExceptionHelperKt")

package com.privoza.delta.network

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

fun buildHttpException(code: Int, errorString: String): HttpException {
    val responseBody = errorString.toResponseBody("text/plain".toMediaTypeOrNull())
    val response = Response.error<Unit>(code, responseBody)

    return HttpException(response)
}
