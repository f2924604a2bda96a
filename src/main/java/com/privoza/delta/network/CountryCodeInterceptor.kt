/*
 * Tags outgoing OkHttp requests with the user's country code, read from a feature flag at call
 * time, and leaves other requests unchanged.
 */
package com.privoza.delta.network

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import okhttp3.Interceptor
import okhttp3.Response

object CountryCodeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // A missing flag becomes an empty string, and the blank check then forwards the original
        // request.
        val countryCode = StaticFeatureFlagReader.reader.currentStringFeatureFlag(key = FeatureFlagKey.USER_COUNTRY_CODE) ?: ""

        return if (countryCode.isNotBlank()) {
            val newRequest = chain.request().newBuilder()
            newRequest.addHeader("X-User-Country-Code", countryCode).build()
            chain.proceed(newRequest.build())
        } else {
            chain.proceed(chain.request())
        }
    }
}
