package com.privoza.delta.acdcauth.inject

import com.privoza.delta.acdcauth.data.AcdcApi
import com.privoza.delta.acdcauth.data.AuthParameters
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the device id, model and OS name to every request's query; a value the api does not know
 * is left out.
 */
class DeviceParametersInterceptor(private val acdcApi: AcdcApi) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().apply {
            acdcApi.deviceId?.let { addQueryParameter(AuthParameters.DEVICE_ID, it) }
            acdcApi.deviceModel?.let { addQueryParameter(AuthParameters.DEVICE_MODEL, it) }
            acdcApi.deviceOsName?.let { addQueryParameter(AuthParameters.DEVICE_OS, it) }
        }.build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
