package app.config5

import android.content.Context
import com.privoza.delta.configuration.OkHttpClientBuilder
import okhttp3.OkHttpClient

/**
 * Hands out OkHttp builders that share the app's base client, so clients built from them share its
 * connection pool and dispatcher.
 */
object OkHttpClientProvider {

    /**
     * A new builder on each call; the context is the caller's application context.
     */
    @JvmStatic
    fun newHttpClientBuilder(context: Context): OkHttpClient.Builder = OkHttpClientBuilder.build()
}
