/*
 * Adds the user's country code to each request passing through OkHttp. The code is read from a
 * string feature flag on every request. When the flag is missing or blank, the original request
 * goes ahead unchanged.
 */
package app.network3

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import okhttp3.Interceptor
import okhttp3.Response

object CountryCodeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val featureFlags = StaticFeatureFlagReader.reader
        val countryCode = featureFlags.currentStringFeatureFlag(FeatureFlagKey.USER_COUNTRY_CODE) ?: ""

        // A null flag is turned into "", and isBlank treats that the same as a value of only
        // whitespace, so neither case gets the header.
        return if (!countryCode.isBlank()) {
            val request = chain.request()
                .newBuilder()
                .apply {
                    addHeader("X-User-Country-Code", countryCode)
                }
                .build()
            chain.proceed(request)
        } else {
            chain.proceed(chain.request())
        }
    }
}
