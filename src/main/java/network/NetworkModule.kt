/*
 * Dagger module that supplies a converter factory, the data manager, a configured Retrofit
 * instance and the video data repository. Retrofit is built from a copy of the injected
 * OkHttpClient with interceptors appended in a fixed order: user agent, location gating when its
 * flag is on, access token, country code, then the DMA header. OkHttp runs application
 * interceptors in the order they are added, so each one sees the headers added by the ones before
 * it.
 */
package network

import android.app.Application
import app.auth2.AccessTokenInterceptor
import app.content2.DataManager
import app.content2.DataManagerImpl
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import app.network3.CountryCodeInterceptor
import app.network3.LocationGatingInterceptor
import app.network3.UserAgentInterceptor
import app.network3.UserAgentProvider
import android.text.TextUtils
import dagger.Module
import dagger.Provides
import java.io.IOException
import io.reactivex.Single
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import playerscreen.PlayerScreenRepository
import playerscreen.VideoDataRepository
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

@Module
abstract class NetworkModule {

  companion object {

    @Provides
    fun provideConverterFactory(): dt0.b_2 = dt0.b_2()

    /**
     * Hands out DataManagerImpl itself rather than constructing it, so every injection point gets
     * that same instance.
     */
    @Provides
    fun provideConfig(): DataManager = DataManagerImpl

    /**
     * Builds the retrofit instance
     * that is composed of a number of extra interceptors.
     * @param application the application instance
     * @return the retrofit instance
     */
    @JvmStatic
    @Provides
    fun provideRetrofit(
      application: Application,
      client: OkHttpClient,
      converterFactory: Converter.Factory,
      callAdapterFactory: CallAdapter.Factory,
      velsaVioAccessTokenKeyInterceptor: AccessTokenInterceptor,
      featureFlagReader: FeatureFlagReader
    ): Retrofit {
      // newBuilder copies the client's settings and keeps its existing interceptors, so the ones
      // added here run after those. The injected OkHttpClient itself does not gain any of them.
      val newBuilder = client.newBuilder().addInterceptor(UserAgentInterceptor(UserAgentProvider(application)))
      when {
        // The flag is read only once, when Retrofit is provided. Changing it later does not add or
        // remove the gating interceptor.
        featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LOCATION_GATING_AVAILABLE) -> newBuilder.addInterceptor(LocationGatingInterceptor(application))
      }
      newBuilder.addInterceptor(velsaVioAccessTokenKeyInterceptor)
      newBuilder.addInterceptor(CountryCodeInterceptor)
      newBuilder.addInterceptor(object : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
          val builder = chain.request().newBuilder()
          // Only a digits-only DMA override is sent as a header
          val dma = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.OVERRIDE_DMA_FOR_LIVE_STREAMS).trim { it <= ' ' }
          // The isEmpty check is needed because TextUtils.isDigitsOnly returns true for an empty
          // string. A value such as "50a" fails the digit test, so the request goes out with no
          // header.
          if (!dma.isEmpty() && TextUtils.isDigitsOnly(dma)) {
            // addHeader appends rather than replaces, so an X-User-Dma header already on the
            // request stays alongside this one.
            builder.addHeader("X-User-Dma", dma)
          }
          return chain.proceed(builder.build())
        }
      })
      // Retrofit requires a base URL. Relative service paths resolve against this one; endpoints
      // given as full URLs ignore it.
      return Retrofit.Builder()
          .baseUrl("http://localhost/")
          .client(newBuilder.build())
          .addConverterFactory(converterFactory)
          .addCallAdapterFactory(callAdapterFactory)
          .build()
    }

    @Provides
    fun provideNetworkMonitor(
      networkManager: Single<PlaybackConnectionStatus>,
      schedulerProvider: SchedulerProvider
    ): VideoDataRepository = PlayerScreenRepository(networkManager, schedulerProvider)
  }
}
