/*
 * An exception whose message is the response body, optionally keeping the OkHttp response.
 */
package com.valroto.android.velsavio.common.http

import okhttp3.Response

data class HttpException(val responseBody: String?, val response: Response? = null) : Exception(responseBody)
