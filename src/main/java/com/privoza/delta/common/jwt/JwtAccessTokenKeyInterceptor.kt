package com.privoza.delta.common.jwt

import dagger.Reusable
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to add a JWT access token if necessary.
 */
@Reusable
class JwtAccessTokenKeyInterceptor @Inject constructor(private val accessTokenInteractor: AccessTokenInteractor) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val inRequest = chain.request()

        val requestBuilder = inRequest.newBuilder()

        // Add JWT Authorization header if necessary
        accessTokenInteractor.currentState.accessToken.run {
            // With a blank token the request is sent without an Authorization header.
            if (this.isNotBlank()) {
                // This inner build result is discarded; only the builder change matters, and the
                // request is built again on return.
                requestBuilder.addHeader("Authorization", "Bearer $this").build()
            }
        }

        return chain.proceed(requestBuilder.build())
    }
}
