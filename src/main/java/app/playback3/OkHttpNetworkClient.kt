/*
 * Holds a lazily built OkHttp client; the action defined here cancels every queued and running
 * call on its dispatcher.
 */
package app.playback3

import android.content.Context
import app.config5.OkHttpClientProvider
import app.network3.FavoritesViewModel
import app.network3.UserAgentProvider
import com.privoza.delta.network.NetworkManagerImpl
import com.google.gson.Gson
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class OkHttpNetworkClient(context: Context) : NetworkClient {
    companion object

    /**
     * Built on first access, so cancelAll also forces construction; connect and read timeouts are
     * ten minutes, and responses use the shared HTTP cache.
     */
    private val client by lazy { buildClient(context) }
    private val gson: Gson = Gson()

    override fun cancelAll() {
        client.dispatcher.cancelAll()
    }

    private fun buildClient(context: Context): OkHttpClient =
        OkHttpClientProvider.newHttpClientBuilder(context)
            .addNetworkInterceptor(FavoritesViewModel(UserAgentProvider(context)))
            .connectTimeout(600, TimeUnit.SECONDS)
            .readTimeout(600, TimeUnit.SECONDS)
            .cache(NetworkManagerImpl.createHttpCache(context.applicationContext))
            .build()
}
