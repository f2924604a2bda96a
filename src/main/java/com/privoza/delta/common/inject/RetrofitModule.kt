/*
 * Provides the shared Retrofit, wired to the OkHttpClient, the converter factory selected by
 * JsonParserModule and an injected call adapter factory. Relative endpoint paths resolve against
 * the fixed base URL.
 */
package com.privoza.delta.common.inject

import dagger.Module
import dagger.Provides
import dagger.Reusable
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

@Module
abstract class RetrofitModule {
    @Module
    companion object {
        /**
         * Builds the shared [Retrofit] instance with a fixed base URL of http://localhost/.
         */
        @JvmStatic
        @Provides
        @Reusable
        fun providesRetrofit(
            httpClient: OkHttpClient,
            converterFactory: Converter.Factory,
            callAdapterFactory: CallAdapter.Factory
        ): Retrofit = Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .baseUrl("http://localhost/")
            .build()
    }
}
