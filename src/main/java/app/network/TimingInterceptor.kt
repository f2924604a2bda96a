/*
 * Measures the wall-clock time from sending a request down the chain to getting its response. It
 * then passes the URL, the elapsed milliseconds and the size to the subclass's logRequest, and
 * returns the response unchanged.
 */
package app.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

abstract class TimingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val t1 = System.currentTimeMillis()

        // If proceed throws, the exception propagates and nothing is logged.
        val response = chain.proceed(request)
        val contentLength =  response.headers.get("Content-Length")
        val url = request.url.toString()

        val t2 = System.currentTimeMillis()
        val time = t2 - t1
        var size : Long? = null
        // Integer division rounds down, so a Content-Length of 2047 gives 1 KB. An absent header
        // leaves size null.
        if (contentLength != null) {
            // size in KB, null when the header is not a number
            size = contentLength.toLongOrNull()?.div(1024)
        }

        logRequest(url, time, size)
        return response
    }

    abstract fun logRequest(url: String, time: Long, size: Long?)
}
