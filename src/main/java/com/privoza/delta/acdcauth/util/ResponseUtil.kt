package com.privoza.delta.acdcauth.util

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Runs the evaluator on the success body; a null body, or an evaluator returning null, falls back
 * to onEmptyResponseBody.
 */
fun <T> Response<ResponseBody>.evaluateResponse(evaluator: (ResponseBody) -> T?, onEmptyResponseBody: (Response<ResponseBody>) -> T): T {
    return body()?.let { evaluator(it) } ?: onEmptyResponseBody(this)
}

/**
 * Same as evaluateResponse but for the error body, with the same null fallback.
 */
fun <T> Response<ResponseBody>.evaluateError(evaluator: (ResponseBody) -> T?, onEmptyResponseBody: (Response<ResponseBody>) -> T): T {
    return errorBody()?.let { evaluator(it) } ?: onEmptyResponseBody(this)
}
