/*
 * Formats an OkHttp request for logging as its method and URL, adding the body length and type
 * when present.
 */
package app.network5

import java.io.IOException
import okhttp3.Request

fun describeRequest(request: Request): String {
    val method = request.method
    val url = request.url
    val body = request.body
    return if (body == null) {
        "$method•$url"
    } else {
        val len =
            try {
                body.contentLength()
            } catch (e: IOException) {
                0L
            }
        val type = body.contentType()
        // A body with no type and a zero or unreadable length prints the same as no body.
        if (type == null && len == 0L) "$method•$url" else "$method•$url•$len•$type"
    }
}
