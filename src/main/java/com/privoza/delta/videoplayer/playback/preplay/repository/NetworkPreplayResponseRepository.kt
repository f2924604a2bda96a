package com.privoza.delta.videoplayer.playback.preplay.repository

import com.privoza.delta.common.util.closeQuietly
import com.privoza.delta.videoplayer.VideoContentDataSource
import com.privoza.delta.videoplayer.model.vdms.PreplayResponse
import com.privoza.delta.videoplayer.playback.model.CompletedPreplayResponse
import com.privoza.delta.videoplayer.playback.model.PreplayStreamObject
import com.privoza.delta.videoplayer.playback.model.PreplayUrl
import com.privoza.delta.videoplayer.playback.preplay.network.PreplayResponseParser
import com.privoza.delta.videoplayer.playback.preplay.network.ResponseExecutor
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

/**
 * Fetches a preplay response over the network and turns the executor's result into either a parsed
 * CompletedPreplayResponse or a VideoDataSourceException, closing the response in each branch.
 */
class NetworkPreplayResponseRepository(
    private val preplayResponseExecutor: ResponseExecutor,
    private val preplayResponseParser: PreplayResponseParser,
) : PreplayResponseRepository {

    override fun getPreplay(preplayUrl: PreplayUrl?): Single<CompletedPreplayResponse> {
        // A null URL becomes an error Single with an empty url string and a NullPointerException
        // cause, and the executor is never called; a non-null URL is wrapped with fromCallable, so
        // the request runs only when the Single is subscribed.
        return preplayUrl?.let { Single.fromCallable { it } }
            ?.let { requestPreplayResponse(it) }
            ?: Single.error(getVideoDataSourceException("", NullPointerException("preplayUrl was null")))
    }

    private fun parsePreplayResponse(result: PreplayStreamObject.Success): PreplayResponse {
        // The body's char stream is consumed here, so a body can be parsed only once.
        return preplayResponseParser.parse(result.responseBody.charStream())
    }

    private fun requestPreplayResponse(preplayUrlSingle: Single<PreplayUrl>): Single<CompletedPreplayResponse> {
        return executePreplayRequest(preplayUrlSingle)
            .mapResultToPreplayResponse()
    }

    private fun Single<PreplayStreamObject>.mapResultToPreplayResponse(): Single<CompletedPreplayResponse> {
        // flatMap lets each result variant supply its own success or error Single rather than a
        // plain value.
        return flatMap { result -> result.mapResultToPreplayResponse() }
    }

    private fun PreplayStreamObject.mapResultToPreplayResponse(): Single<CompletedPreplayResponse> {
        return when (this) {
            is PreplayStreamObject.Empty -> {
                // The Empty branch closes only the response, and its error carries no cause.
                closeQuietly(response, "PreplayResponseRepository")
                Single.error(getVideoDataSourceException(url.toString(), null))
            }
            is PreplayStreamObject.Error -> {
                closeQuietly(response, "PreplayResponseRepository")
                closeQuietly(responseBody, "PreplayResponseRepository")
                // The HttpException wraps an error Response built from this response and body, so
                // the error carries the HTTP status.
                val exception = HttpException(Response.error<PreplayStreamObject>(responseBody, response))
                Single.error(getVideoDataSourceException(url.toString(), exception))
            }
            is PreplayStreamObject.Success -> {
                // Parsing happens before the closes because the parser reads the body's char
                // stream; closing first would leave nothing to read. If parse throws, the closes
                // below still run.
                val preplayResponse = try {
                    parsePreplayResponse(this)
                } finally {
                    closeQuietly(response, "PreplayResponseRepository")
                    closeQuietly(responseBody, "PreplayResponseRepository")
                }
                // The result pairs the requested url with the parsed response.
                Single.just(CompletedPreplayResponse(url, preplayResponse))
            }
        }
    }

    private fun executePreplayRequest(preplayUrlSingle: Single<PreplayUrl>): Single<PreplayStreamObject> {
        // The executor runs inside map, so it runs on the subscribing thread, and any exception it
        // throws becomes this Single's error.
        return preplayUrlSingle.map { preplayUrl -> preplayResponseExecutor.execute(preplayUrl.url) }
    }

    /**
     * Every failure path shares one message and differs only in url and cause.
     */
    private fun getVideoDataSourceException(
        url: String,
        cause: Throwable?
    ) = VideoContentDataSource.VideoDataSourceException(
        url,
        "Unable to fetch or parse pre-play response.",
        cause
    )
}
