/*
 * Models a fetched preplay URL as one of three cases; success and error carry a response body, and
 * empty does not.
 */
package com.privoza.delta.videoplayer.playback.model

import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Subclasses override url and response, so any case exposes them without a when-match.
 */
sealed class PreplayStreamObject protected constructor(open val url: HttpUrl, open val response: Response) {

    data class Success(override val url: HttpUrl,
                       override val response: Response,
                       val responseBody: ResponseBody) : PreplayStreamObject(url, response)

    data class Error(override val url: HttpUrl,
                     override val response: Response,
                     val responseBody: ResponseBody) : PreplayStreamObject(url, response)

    data class Empty(override val url: HttpUrl, override val response: Response) : PreplayStreamObject(url, response)
}
