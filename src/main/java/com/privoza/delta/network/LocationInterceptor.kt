package com.privoza.delta.network

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the debug location set in the feature flags as the user's location, in the form
 * "lat=..;lon=.."; requests go out unchanged while no debug location is set.
 */
class LocationInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val location = LocationHelper.getFeatureFlagLocation(context)
            ?: return chain.proceed(chain.request())
        val request = chain.request().newBuilder()
            .header(USER_LOCATION_HEADER, "lat=${location.lat};lon=${location.lon}")
            .build()
        return chain.proceed(request)
    }

    private companion object {
        const val USER_LOCATION_HEADER = "x-fox-user-location"
    }
}
