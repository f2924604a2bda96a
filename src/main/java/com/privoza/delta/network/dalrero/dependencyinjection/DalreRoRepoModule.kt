/*
 * Builds the error-code API service and its repository for the application scope. The service
 * starts from the injected Retrofit and OkHttpClient but derives copies that add token and
 * country-code interceptors and a separate base address. The repository pairs that service with
 * the qualified URL from DalreRoApiModule, which this module includes along with the interceptor
 * module.
 */
package com.privoza.delta.network.dalrero.dependencyinjection

import com.privoza.delta.acdcauth.inject.NetworkInterceptorModule
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.CountryCodeInterceptor
import com.privoza.delta.network.dalrero.network.ErrorCodeApiService
import com.privoza.delta.network.dalrero.network.ErrorCodeRepository
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module(
        includes = [NetworkInterceptorModule::class, DalreRoApiModule::class]
)
abstract class DalreRoRepoModule {

    @Module
    companion object {

        @JvmStatic
        @ApplicationScope
        @Provides
        fun provideErrorCodeApiService(retrofit: Retrofit, okHttpClient: OkHttpClient,
                                       jwtAccessTokenKeyInterceptor: JwtAccessTokenKeyInterceptor): ErrorCodeApiService {
            // newBuilder derives a new client, so the added interceptors apply only to this
            // service and the injected client stays unchanged.
            val client = okHttpClient.newBuilder()
                .addInterceptor(jwtAccessTokenKeyInterceptor)
                .addInterceptor(CountryCodeInterceptor)
                .build()

            // The copied Retrofit keeps the injected configuration but replaces the base address
            // and client.
            val onScreenRetrofit = retrofit.newBuilder()
                .baseUrl("https://config.example/")
                .client(client)
                .build()
            return onScreenRetrofit.create(ErrorCodeApiService::class.java)
        }

        /**
         * The URL argument is empty when DalreRoApiModule was built with null.
         */
        @JvmStatic
        @ApplicationScope
        @Provides
        fun provideErrorCodeRepository(errorCodeApiService: ErrorCodeApiService,
                                       @DalreRoCodeUrl dalreRoUrl: String): ErrorCodeRepository =
                ErrorCodeRepository(errorCodeApiService, dalreRoUrl)
    }
}
