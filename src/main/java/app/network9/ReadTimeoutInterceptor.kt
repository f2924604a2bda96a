/*
 * An OkHttp interceptor that sets the read timeout, in seconds, for requests whose URL matches
 * UrlFilter. It does this unless timeout equals the fixed value compared below, which turns the
 * override off. All other requests proceed with the chain's existing timeout.
 */
package app.network9

import java.util.concurrent.TimeUnit
import network.UrlFilter
import okhttp3.Interceptor
import okhttp3.Response

class ReadTimeoutInterceptor(private val timeout: Long) : Interceptor {

  private val urlFilter = UrlFilter()

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val url = request.url.toString()
    val shouldSetTimeout = timeout != -9223372036854775807L

    return if (urlFilter.matches(url).and(shouldSetTimeout)) {
      chain.withReadTimeout(timeout.toInt(), TimeUnit.SECONDS).proceed(request)
    } else {
      chain.proceed(request)
    }
  }
}
