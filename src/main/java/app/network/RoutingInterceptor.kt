/*
 * Routes each OkHttp request to the interceptor registered for its URL without the query string,
 * or proceeds unchanged if none is found. Registrations are one-shot: intercept removes the entry,
 * so a second request to the same URL passes through.
 */
package app.network

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.LinkedHashMap
import okhttp3.Interceptor
import okhttp3.Response

class RoutingInterceptor : Interceptor {

    /**
     * With weak references, a registered interceptor can be collected; its entry then yields null
     * and the request passes through.
     */
    private val routes: MutableMap<String, WeakReference<Interceptor>> =
        Collections.synchronizedMap(LinkedHashMap())

    fun register(url: String, interceptor: Interceptor?) {
        if (interceptor == null) return
        // drop query params
        val key = url.split("?")[0]
        routes[key] = WeakReference(interceptor)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val key = chain.request().url.toString().split("?")[0]
        val value = routes.remove(key)?.get()
        val interceptor = if (value != null) value else PassThroughInterceptor
        return interceptor.intercept(chain)
    }

    object PassThroughInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            return chain.proceed(request)
        }
    }
}
