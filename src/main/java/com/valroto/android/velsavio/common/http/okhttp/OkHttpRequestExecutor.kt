package com.valroto.android.velsavio.common.http.okhttp

import com.valroto.android.velsavio.common.http.listeners.HttpRequestExecutor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

const val TAG = "OkHttpRequestExecutor"
const val DEFAULT_CONNECT_TIMEOUT_MILLISECONDS = 10_000L
val EMPTY_BYTE_ARRAY = ByteArray(0)
/**
 * A shared zero-length body with no media type, for requests that need a body but send nothing.
 */
val EMPTY_REQUEST: RequestBody = EMPTY_BYTE_ARRAY.toRequestBody(null, 0, 0)
const val ERROR_MESSAGE_NULL_EMPTY_URL = "Url cannot be null or empty"

/**
 * Sends requests with the given client and no token manager, so no Authorization header is added
 * and no token refresh is tried.
 */
internal class OkHttpRequestExecutor(
    client: OkHttpClient
) : HttpRequestExecutor by OkHttpRequestTokenManagerExecutor(client, null)
