/*
 * Classifies the outcome of a preplay HTTP call. Every case keeps the URL and the raw OkHttp
 * response.
 */
package playback.preplay

import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.ResponseBody

sealed class PreplayResult {
    abstract val url: HttpUrl
    abstract val response: Response

    data class Success(
        override val url: HttpUrl,
        override val response: Response,
        val responseBody: ResponseBody
    ) :
        PreplayResult()

    data class Error(
        override val url: HttpUrl,
        override val response: Response,
        val responseBody: ResponseBody
    ) :
        PreplayResult()

    /**
     * Empty has no separate body field, unlike Success and Error.
     */
    data class Empty(override val url: HttpUrl, override val response: Response) :
        PreplayResult()
}
