/*
 * Times each request and reports its URL, duration and size through onLoadImage before returning
 * the response unchanged. The body is not read here.
 */
package com.privoza.delta.common.network

import okhttp3.Interceptor
import okhttp3.Response

abstract class PicassoImageLoadInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val startTime = System.currentTimeMillis()
        val response = chain.proceed(request)

        // A missing or non-numeric Content-Length gives a null size.
        val contentLength = response.headers.get("Content-Length")
        val url = request.url.toString()
        val elapsedTime = System.currentTimeMillis() - startTime

        // This uses integer division, so 2047 bytes gives 1 KB and anything under 1024 bytes gives
        // 0.
        val sizeKb: Long? = contentLength?.toLongOrNull()?.let { it / 1024 }
        onLoadImage(url, elapsedTime, sizeKb)

        return response
    }

    abstract fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?)



}
