/*
 * Runs a blocking GET for the preplay URL with the injected OkHttpClient and sorts the response
 * into PreplayStreamObject variants. A missing body gives Empty, a non-2xx status with a body
 * gives Error, and anything else gives Success.
 */
package com.privoza.delta.videoplayer.playback.preplay.network

import com.privoza.delta.videoplayer.playback.model.PreplayStreamObject
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class OkHttpResponseExecutor(
    private val okHttpClient: OkHttpClient
) : ResponseExecutor {

    @Throws(IOException::class)
    override fun execute(preplayUrl: HttpUrl): PreplayStreamObject {
        val request = Request.Builder()
            .url(preplayUrl)
            .get()
            .build()

        // Blocks the calling thread until the response headers arrive; connection failures surface
        // as IOException.
        val originalResponse = okHttpClient.newCall(request).execute()

        return when(val body = originalResponse.body) {
            null -> {
                PreplayStreamObject.Empty(preplayUrl, originalResponse)
            }
            else -> {
                if(!originalResponse.isSuccessful) {
                    PreplayStreamObject.Error(preplayUrl, originalResponse, body)
                } else {
                    PreplayStreamObject.Success(preplayUrl, originalResponse, body)
                }
            }
        }
    }
}
