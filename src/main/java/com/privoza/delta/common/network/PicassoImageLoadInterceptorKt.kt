/*
 * Wraps a lambda as a PicassoImageLoadInterceptor and passes the URL, elapsed milliseconds and
 * size in KB through on every load.
 */
@file:JvmName("PicassoImageLoadInterceptorKt")

package com.privoza.delta.common.network

import okhttp3.Interceptor

fun simplePicassoInterceptor(interceptor: (String, Long, Long?) -> Unit): Interceptor {
    return object : PicassoImageLoadInterceptor() {
        override fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?) {
            interceptor(url, elapsedTime, sizeKb)
        }
    }
}
