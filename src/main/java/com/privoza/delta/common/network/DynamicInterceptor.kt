/*
 * Sends each OkHttp call through an interceptor registered for its URL minus the query string,
 * used once and held weakly, or else just proceeds the chain.
 */
package com.privoza.delta.common.network

import java.lang.ref.WeakReference
import okhttp3.Interceptor
import okhttp3.Response

class DynamicInterceptor : Interceptor {

    private val interceptors = LinkedHashMap<String, WeakReference<Interceptor>>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlString = request.url.toString().split("?")[0]

        // Removing makes each registration one-shot, so a second request to the same URL gets the
        // default.
        val interceptorRef = synchronized(interceptors) { interceptors.remove(urlString) }
        // A reference whose interceptor was garbage-collected also falls back to the default.
        val interceptor = interceptorRef?.get() ?: DefaultInterceptor

        return interceptor.intercept(chain)
    }

    fun addInterceptor(url: String, interceptor: Interceptor?) {
        interceptor?.apply {
            val key = url.split("?")[0]
            synchronized(interceptors) { interceptors[key] = WeakReference(this) }
        }
    }

    object DefaultInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(chain.request())
        }
    }
}
