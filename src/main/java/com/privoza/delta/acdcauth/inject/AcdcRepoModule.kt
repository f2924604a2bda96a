/*
 * Builds the network path of ACDC calls: an application-scoped Retrofit marked AcdcRetrofit, the
 * AcdcApiService made from it, and AcdcRepository bound to AcdcRemoteRepository. Requests run any
 * interceptors the shared client already has, then the JWT, API key and device parameter
 * interceptors in that order.
 */
package com.privoza.delta.acdcauth.inject

import com.privoza.delta.acdcauth.authentication.AcdcRemoteRepository
import com.privoza.delta.acdcauth.authentication.AcdcRepository
import com.privoza.delta.acdcauth.authentication.network.AcdcApiService
import com.privoza.delta.acdcauth.data.AcdcApi
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor
import com.privoza.delta.inject.ApplicationScope

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AcdcRepoModule {

    /**
     * A client derived from the shared one, so the ACDC interceptors and timeout apply to ACDC
     * calls only.
     */
    @Provides
    @AcdcRetrofit
    @ApplicationScope
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        acdcApi: AcdcApi,
        @AcdcDefaultServerTimeOut defaultServerTimeOut: Long,
        jwtAccessTokenKeyInterceptor: JwtAccessTokenKeyInterceptor,
        @InterceptorApiKey apiKeyInterceptor: ApiKeyInterceptor,
        @InterceptorDeviceParameter deviceParametersInterceptor: DeviceParametersInterceptor
    ): Retrofit {
        // newBuilder keeps the shared client's pool and settings and appends to its interceptor
        // list, leaving the shared client unchanged; a timeout of 60 gives 60-second connect and
        // read timeouts.
        val client = okHttpClient.newBuilder()
            .connectTimeout(defaultServerTimeOut, TimeUnit.SECONDS)
            .readTimeout(defaultServerTimeOut, TimeUnit.SECONDS)
            .addInterceptor(jwtAccessTokenKeyInterceptor)
            .addInterceptor(apiKeyInterceptor)
            .addInterceptor(deviceParametersInterceptor)
            .build()
        // Retrofit.Builder throws on a null or unparsable base URL, so the AcdcApi bound here must
        // carry one; Gson reads the bodies and RxJava2 adapts the return types.
        return Retrofit.Builder()
            .baseUrl(acdcApi.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Not scoped: each injection gets a new service proxy from the one ACDC Retrofit.
     */
    @Provides
    fun provideAcdcApiService(@AcdcRetrofit retrofit: Retrofit): AcdcApiService =
        retrofit.create(AcdcApiService::class.java)

    @Provides
    fun provideAcdcRepository(acdcRemoteRepository: AcdcRemoteRepository): AcdcRepository = acdcRemoteRepository
}
