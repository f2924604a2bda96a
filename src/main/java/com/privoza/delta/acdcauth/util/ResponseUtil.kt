/*
 * Turns a raw Retrofit response into a value. The success or error body goes to an evaluator, and
 * a fallback builds the result when that yields nothing.
 */
package com.privoza.delta.acdcauth.util

import okhttp3.ResponseBody
import retrofit2.Response

fun <T> evaluateResponse(response: Response<ResponseBody>, evaluator: ResponseBody.() -> T?, onEmptyResponseBody: (Response<ResponseBody>) -> T): T {
    // The fallback also runs when the body exists but the evaluator returns null.
    return response.body()?.let { it.evaluator() } ?: onEmptyResponseBody(response)
}

fun <T> evaluateError(response: Response<ResponseBody>, evaluator: ResponseBody.() -> T?, onEmptyResponseBody: (Response<ResponseBody>) -> T): T {
    return response.errorBody()?.let { it.evaluator() } ?: onEmptyResponseBody(response)
}
