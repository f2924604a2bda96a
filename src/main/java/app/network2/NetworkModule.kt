/*
 * Supplies networking objects through Dagger: an OkHttpClient from the shared builder, a
 * ConfigService that Retrofit creates on that client with the injected Gson, and a Single taken
 * from ConfigRepository. Dagger passes the provided client into provideConfigService, so config
 * calls use the client's connection settings.
 */
package app.network2

import android.content.Context
import com.privoza.delta.build.BuildConfigProvider
import app.config5.OkHttpClientProvider
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.configuration.ConfigService
import com.google.gson.Gson
import config.mapping.ConfigRepository
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
abstract class NetworkModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideOkHttpClient(
            context: Context,
            buildConfigProvider: BuildConfigProvider
        ): OkHttpClient {
            val builder = OkHttpClientProvider.newHttpClientBuilder(context)
            if (buildConfigProvider.isDebuggable) {
                // Replaces the builder's connection specs, so debuggable builds accept only
                // MODERN_TLS connections; other builds keep the builder's own specs.
                builder.connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
            }
            return builder.build()
        }

        @JvmStatic
        @Provides
        fun provideConfigService(
            gson: Gson,
            frontDoorPlugin: EnvironmentSettings,
            client: OkHttpClient
        ): ConfigService {
            // appId serves as the base URL, and createAsync makes Retrofit enqueue calls on OkHttp
            // rather than executing them on the subscribing thread.
            return Retrofit.Builder()
                .baseUrl(frontDoorPlugin.appId)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createAsync()
                ).build().create(ConfigService::class.java)
        }

        @Provides
        @JvmStatic
        fun provideConfigObservable(dcgConfigRepository: ConfigRepository): Single<*> {
            return dcgConfigRepository.getConfigAsync()
        }
    }
}
