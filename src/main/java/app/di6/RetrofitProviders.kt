/*
 * Assembles a Retrofit instance from the injected HTTP client, converter factory and call adapter
 * factory.
 */
package app.di6

import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

object RetrofitProviders {
    fun createRetrofit(httpClient: OkHttpClient, converterFactory: Converter.Factory, callAdapterFactory: CallAdapter.Factory): Retrofit {
        // Relative endpoint paths resolve against the fixed localhost base URL, so requests to any
        // other host need absolute URLs.
        return Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .baseUrl("http://localhost/")
            .build()
    }
}
