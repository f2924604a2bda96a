/*
 * Contract for sending an HttpRequest to an optional HttpResponseCallback, and for cancelling;
 * skipTokenRefresh defaults to false.
 */
package com.valroto.android.velsavio.common.http.listeners

import com.valroto.android.velsavio.common.http.request.HttpRequest

interface HttpRequestExecutor {
    fun execute(httpRequest: HttpRequest, callback: HttpResponseCallback?, skipTokenRefresh : Boolean = false)
    fun cancel()
}
