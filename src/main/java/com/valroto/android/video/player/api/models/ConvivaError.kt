/*
 * Builds a one-line description of a failed HTTP call from the API type, the status code and a
 * message taken from the error body. toString is the only entry point. It picks a handler by API
 * type: PRE bodies are parsed as HTML text, while WAT and SEL bodies are decoded as JSON with
 * Moshi. Each parsing handler falls back to the exception's status message when the body yields
 * nothing, and M3U yields an empty message.
 */
package com.valroto.android.video.player.api.models

import android.util.Log
import com.valroto.android.video.player.api.exceptions.AFPHttpException
import com.squareup.moshi.Moshi
import org.jsoup.Jsoup

internal class ConvivaError(
    private val apiType: APIType,
    private val afpHttpException: AFPHttpException,
) {
    enum class APIType {
        WAT, SEL, PRE, M3U
    }

    private var code: Int = afpHttpException.statusCode
    private val moshi: Moshi = Moshi.Builder().build()

    private fun handleM3UError(description: String = afpHttpException.statusMessage): String {
        return ""
    }

    private fun handlePreplayError(description: String = afpHttpException.responseBody): String {
        return try {
            // Jsoup drops the markup and keeps only the visible text of the body.
            Jsoup.parse(description).body().text()
        } catch (e: Exception) {
            Log.e("ConvivaError", e.stackTrace.toString())
            afpHttpException.statusMessage
        }
    }

    private fun handleSelectorServiceError(description: String = afpHttpException.responseBody): String {
        return description.fromJsonStringTo<SelectorServiceErrorBody>()?.title
            ?: afpHttpException.statusMessage
    }

    private fun handleWatchError(description: String = afpHttpException.responseBody): String {
        return description.fromJsonStringTo<WatchErrorBody>()?.message
            ?: afpHttpException.statusMessage
    }

    /**
     * Returns null on any parse exception as well as on a JSON null, which is what lets the
     * callers fall back to the status message.
     */
    private inline fun <reified T : Any> String.fromJsonStringTo(): T? {
        return try {
            moshi.adapter(T::class.java).fromJson(this)
        } catch (e: Exception) {
            null
        }
    }

    override fun toString(): String {
        // Example: SEL with code 404 and body {"title":"Not found","responseCode":"X"} gives "SEL
        // 404 Not found". Without responseCode, decoding fails and the status message is used
        // instead.
        return "${apiType.name} $code ${
            when (apiType) {
                APIType.PRE -> {
                    handlePreplayError()
                }

                APIType.WAT -> {
                    handleWatchError()
                }

                APIType.SEL -> {
                    handleSelectorServiceError()
                }

                APIType.M3U -> {
                    handleM3UError()
                }
            }
        }"
    }
}
