package app.network3

import app.features.FeatureKey
import app.features3.FeatureFlags
import app.flags.getString
import okhttp3.Interceptor
import okhttp3.Response

object CountryCodeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val featureFlags = FeatureFlags.featureFlagReader
        val countryCode = featureFlags.getString(FeatureKey.USER_COUNTRY_CODE) ?: ""

        // A blank or missing country code adds no header, so the request passes through unchanged.
        return if (!countryCode.isBlank()) {
            val request = chain.request()
                .newBuilder()
                .apply {
                    // addHeader appends rather than replaces, so an existing header of this name
                    // is kept alongside.
                    addHeader("X-User-Country-Code", countryCode)
                }
                .build()
            chain.proceed(request)
        } else {
            chain.proceed(chain.request())
        }
    }
}
