/*
 * Builds the pre-play fetching stack once per instance: a cached OkHttp client with a user-agent
 * network interceptor, a Gson with custom adapters for the pre-play and TrueX models, and the
 * executor and parser that feed the repository. The instance acts as a read-only property
 * delegate, so callers can write "val repo by PreplayModule(context)" and always get that same
 * repository.
 */
package app.playback.preplay

import android.content.Context
import app.config5.OkHttpClientProvider
import app.coroutine.RxSchedulerProvider
import app.network3.UserAgentInterceptor
import app.network3.UserAgentProvider
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.videoplayer.model.vdms.PreplayResponse
import com.privoza.delta.videoplayer.model.vdms.truex.TrueXAdParameters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import playback.network.GsonPreplayParser
import playback.network.OkHttpPreplayExecutor
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty

/**
 * Performs dependency injection for our playback module.
 */
class PreplayModule(
        context: Context
) {

    private val rxSchedulerProvider: RxSchedulerProvider = RxSchedulerProvider.instance

    /**
     * Properties initialise in declaration order; appContext must stay above httpCache and
     * okHttpClient, since both read it during construction.
     */
    private val appContext: Context = context.applicationContext

    //region Data Source Responsibilities

    //region Preplay


    private val httpCache: Cache = NetworkManagerImpl.createHttpCache(appContext)
    private val userAgentInterceptor = UserAgentInterceptor(UserAgentProvider(appContext))
    private val okHttpClient: OkHttpClient = createHttpClient(httpCache, userAgentInterceptor)

    private val gson: Gson = GsonBuilder()
            .registerTypeAdapter(TrueXAdParameters::class.java, TrueXAdParameters.TrueXAdParametersAdapter())
            .registerTypeAdapter(PreplayResponse::class.java, PreplayResponse.PreplayResponseConverter()).create()

    private val preplayParser = GsonPreplayParser(gson)
    private val preplayExecutor = OkHttpPreplayExecutor(okHttpClient)

    private val repository: PreplayResponseRepository = PreplayResponseRepository(preplayExecutor, preplayParser)

    //endregion

    //endregion

    private fun createHttpClient(cache: Cache, interceptor: UserAgentInterceptor): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClientProvider.newHttpClientBuilder(appContext)
        // Added as a network interceptor, so it applies to requests that go to the network, not to
        // responses served from the cache.
        builder.addNetworkInterceptor(interceptor)
        builder.connectTimeout(VDMS_CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        builder.readTimeout(VDMS_READ_TIMEOUT, TimeUnit.SECONDS)
        builder.cache(cache)
        return builder.build()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): PreplayResponseRepository {
        return repository
    }

    companion object {
        /**
         * Both timeouts are in seconds, so connect and read each wait up to ten minutes.
         */
        private const val VDMS_CONNECTION_TIMEOUT = 600L
        private const val VDMS_READ_TIMEOUT = 600L
    }
}
