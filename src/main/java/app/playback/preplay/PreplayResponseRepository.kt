/*
 * Fetches a pre-play response for a URL as an RxJava Single. The executor runs the request, and
 * its result is split by kind. Only a success result is parsed into a CompletedPreplayResponse.
 * Empty and failure results become ClientException errors whose error code is the URL string. Each
 * branch closes the response objects it holds before it emits.
 */
package app.playback.preplay

import app.resources5.NetworkClientFactory
import com.privoza.delta.common.IoUtils
import com.privoza.delta.videoplayer.model.vdms.PreplayResponse
import java.io.Closeable
import io.reactivex.Single
import playback.network.PreplayResponseExecutor
import playback.network.PreplayResponseParser
import playback.preplay.CompletedPreplayResponse
import playback.preplay.PreplayResult
import playback.preplay.PreplayUrl
import retrofit2.HttpException
import retrofit2.Response

class PreplayResponseRepository(
    private val preplayResponseExecutor: PreplayResponseExecutor,
    private val preplayResponseParser: PreplayResponseParser
) : PreplayRepository {

    override fun fetchPreplay(preplayUrl: PreplayUrl?): Single<CompletedPreplayResponse> {
        return if (preplayUrl == null) {
            // A null URL fails at once without calling the executor, and the error code is empty
            // because there is no URL to report.
            Single.error(preplayError("", NullPointerException("preplayUrl was null")))
        } else {
            // fromCallable puts off the executor call in the following map until subscription, and
            // anything thrown there reaches subscribers as onError.
            Single.fromCallable { preplayUrl }
                .executeAndParse()
        }
    }

    private fun Single<PreplayUrl>.executeAndParse(): Single<CompletedPreplayResponse> {
        return executePreplay()
            .flatMapResult()
    }

    private fun Single<PreplayUrl>.executePreplay(): Single<PreplayResult> {
        return map { preplayUrl ->
            preplayResponseExecutor.execute(preplayUrl.url)
        }
    }

    private fun Single<PreplayResult>.flatMapResult(): Single<CompletedPreplayResponse> {
        // flatMap lets each result pick between a value and an error Single, and an exception
        // thrown by processResult also becomes an error.
        return flatMap(::processResult)
    }

    private fun processResult(result: PreplayResult): Single<CompletedPreplayResponse> {
        return result.toSingle()
    }

    private fun PreplayResult.toSingle(): Single<CompletedPreplayResponse> = when (this) {
        is PreplayResult.EmptyResult -> {
            response.closeQuietly()
            // An empty result has no HTTP cause, so the error carries only the URL.
            Single.error(preplayError(url.toString(), null))
        }
        is PreplayResult.FailureResult -> {
            response.closeQuietly()
            responseBody.closeQuietly()
            // The cause wraps the failed response in an HttpException for callers that inspect it.
            val cause = HttpException(Response.error<Any>(responseBody, response))
            Single.error(preplayError(url.toString(), cause))
        }
        is PreplayResult.SuccessResult -> {
            // A parse exception skips the Single.just below and leaves through flatMap as an
            // error.
            val preplayResponse = try {
                parseBody(this)
            } finally {
                response.closeQuietly()
                responseBody.closeQuietly()
            }
            Single.just(
                CompletedPreplayResponse(
                    preplayUrl = url,
                    preplayResponse = preplayResponse
                )
            )
        }
    }

    /**
     * Parse exceptions propagate to the caller; the success branch still closes the response and body.
     */
    private fun parseBody(response: PreplayResult.SuccessResult): PreplayResponse = preplayResponseParser.parse(response.responseBody.charStream())

    private fun Closeable.closeQuietly() {
        // Routes every close through IoUtils with this class's log tag.
        IoUtils.closeQuietly(this, LOG_TAG)
    }

    private fun preplayError(errorCode: String, cause: Throwable?): NetworkClientFactory.ClientException {
        // Every error shares this message, and errorCode holds either the URL string or an empty
        // string.
        return NetworkClientFactory.ClientException(
            errorCode, "Unable to fetch or parse pre-play response.", cause
        )
    }

    companion object {
        private const val LOG_TAG = "PreplayResponseRepository"
    }
}
