/*
 * Compresses outgoing request bodies with gzip and marks them with a Content-Encoding header
 * before passing them down the chain. Requests with no body, with a Content-Encoding already set,
 * or with a multipart body go through unchanged. If building the compressed request throws, a
 * warning is logged and the unmodified request is sent instead.
 */
package network.client

import java.io.IOException
import app.logging.InternalLogger
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class GzipRequestInterceptor(
    private val internalLogger: InternalLogger
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val body = request.body
        if (body == null || request.header("Content-Encoding") != null || body is MultipartBody) {
            return chain.proceed(request)
        }
        try {
            request = request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method, wrapBody(body))
                .build()
        } catch (e: Exception) {
            internalLogger.log(
                InternalLogger.Level.WARN,
                listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                { "Unable to gzip request body" },
                throwable = e
            )
        }
        return chain.proceed(request)
    }

    private fun wrapBody(body: RequestBody): RequestBody =
        object : RequestBody() {
            override fun contentType(): MediaType? = body.contentType()

            // The compressed size is not known in advance.
            override fun contentLength(): Long = -1

            override fun writeTo(sink: BufferedSink) {
                // Closing the buffered gzip sink flushes it and writes the gzip trailer, so the
                // body is complete only after close.
                val gzipSink = GzipSink(sink).buffer()
                body.writeTo(gzipSink)
                gzipSink.close()
            }
        }
}
