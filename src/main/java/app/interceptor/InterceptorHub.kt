package app.interceptor

import android.content.Context
import android.net.Uri
import app.network.RoutingInterceptor
import coil.ImageLoader
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Central point for adding interceptors to target network requests.
 *
 * [initialize] builds the shared [ImageLoader] client once; its [OkHttpClient]
 * routes every request through the registered interceptors.
 */
object InterceptorHub: InterceptorSink {
    /**
     * Created on first use, so interceptors registered before initialize still reach the same
     * instance the client is built with.
     */
    private val tracker by lazy { RoutingInterceptor() }
    private var client: ImageLoader? = null

    /**
     * A null context leaves client null, so a later initialize call with a real context can still
     * build it.
     */
    private fun initClient(context: Context?) {
        //Fail safe so we don't re-init
        if (client != null) return

        client = context?.let {

            // The client's OkHttpClient sends all requests through the routing interceptor
            ImageLoader.Builder(it).okHttpClient {
                OkHttpClient.Builder().addInterceptor(tracker).build()
            }.build()
        }
    }

    override fun addInterceptor(path: String?, interceptor: Interceptor?) {
        // A null path becomes the key "null" through toString rather than being skipped; a null
        // interceptor is ignored.
        interceptor?.let { intr -> tracker.register(path.toString(), intr) }
    }

    override fun addInterceptor(uri: Uri?, interceptor: Interceptor?) {
        // Same rule as the path overload: a null uri registers under "null".
        interceptor?.let { intr -> tracker.register(uri.toString(), intr) }
    }

    @JvmStatic
    fun initialize(context: Context?) : InterceptorSink {
        initClient(context)
        return this
    }
}
