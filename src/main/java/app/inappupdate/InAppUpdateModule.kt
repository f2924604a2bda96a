/*
 * Builds the Retrofit service for in-app update configuration. provideConfigService hands its
 * arguments to a private Factory. The Factory derives a client from the shared OkHttpClient with
 * two interceptors added. It then derives a Retrofit copy that uses that client and takes its base
 * URL from a string resource.
 */
package app.inappupdate

import android.content.Context
import app.auth2.AccessTokenInterceptor
import app.network3.CountryCodeInterceptor
import app.strings.StringIds
import com.valroto.data.dcg.service.inAppUpdate.InAppUpdateConfigService
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object InAppUpdateModule {

    private val factory = Factory()

    @JvmStatic
    fun provideConfigService(
        retrofit: Retrofit,
        okHttpClient: OkHttpClient,
        velsaVioAccessTokenKeyInterceptor: AccessTokenInterceptor,
        context: Context
    ): InAppUpdateConfigService {
        return factory.createConfigService(retrofit, okHttpClient, velsaVioAccessTokenKeyInterceptor, context)
    }

    private class Factory {

        fun createConfigService(
            retrofit: Retrofit,
            okHttpClient: OkHttpClient,
            velsaVioAccessTokenKeyInterceptor: AccessTokenInterceptor,
            context: Context
        ): InAppUpdateConfigService {
            // newBuilder leaves the shared client unchanged. The access-token interceptor is added
            // first, so on each request it runs before the country code interceptor.
            val interceptBuilder = okHttpClient.newBuilder()
                .addInterceptor(velsaVioAccessTokenKeyInterceptor)
                .addInterceptor(CountryCodeInterceptor)
            return retrofit.newBuilder()
                .baseUrl(context.getString(StringIds.config_base_url))
                .client(interceptBuilder.build())
                .build().create(
                    InAppUpdateConfigService::class.java
                )
        }
    }
}
