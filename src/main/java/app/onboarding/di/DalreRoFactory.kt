/*
 * Builds the error-code API service and its code source: the service reuses the given Retrofit and
 * OkHttp setups, adds the access-token and country-code interceptors and targets a fixed base URL,
 * while the repository wraps that service with a caller-given URL.
 */
package app.onboarding.di

import app.auth2.AccessTokenInterceptor
import app.network3.CountryCodeInterceptor
import app.dalrero.DalreRoCodeSource
import com.privoza.delta.network.dalrero.network.ErrorCodeApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class DalreRoFactory {

    companion object {

        @JvmStatic
        fun createErrorCodeService(retrofit: Retrofit, okHttpClient: OkHttpClient, accessTokenInterceptor: AccessTokenInterceptor): ErrorCodeApiService {
            // newBuilder copies the shared client's settings, so the added interceptors apply only
            // to this service's client.
            val newOkHttpClient = okHttpClient.newBuilder()
                .addInterceptor(accessTokenInterceptor)
                .addInterceptor(CountryCodeInterceptor.instance)
                .build()

            return retrofit.newBuilder()
                .baseUrl("https://config.streaming.example/")
                .client(newOkHttpClient)
                .build()
                .create(ErrorCodeApiService::class.java)
        }

        @JvmStatic
        fun createErrorCodeRepository(errorCodeApiService: ErrorCodeApiService, dalreRoUrl: String): DalreRoCodeSource {
            return DalreRoCodeSource(errorCodeApiService, dalreRoUrl)
        }
    }
}
