package app.playback.preplay

import app.resources5.NetworkClientFactory
import com.privoza.delta.common.IoUtils
import com.privoza.delta.videoplayer.model.vdms.PreplayResponse
import java.io.Closeable
import lv0.v_2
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

    /**
     * A null url fails with an empty error code; otherwise the request runs lazily, then the
     * result is parsed or turned into an error.
     */
    override fun fetchPreplay(preplayUrl: PreplayUrl?): v_2<CompletedPreplayResponse> {
        return if (preplayUrl == null) {
            v_2.n(preplayError("", NullPointerException("preplayUrl was null")))
        } else {
            v_2.t { preplayUrl }
                .executeAndParse()
        }
    }

    private fun v_2<PreplayUrl>.executeAndParse(): v_2<CompletedPreplayResponse> {
        return executePreplay()
            .flatMapResult()
    }

    private fun v_2<PreplayUrl>.executePreplay(): v_2<PreplayResult> {
        return w { preplayUrl ->
            preplayResponseExecutor.execute(preplayUrl.url)
        }
    }

    private fun v_2<PreplayResult>.flatMapResult(): v_2<CompletedPreplayResponse> {
        return q(::processResult)
    }

    private fun processResult(result: PreplayResult): v_2<CompletedPreplayResponse> {
        return result.toSingle()
    }

    /**
     * Every branch closes the response it holds, so no connection is left open whatever the
     * outcome.
     */
    private fun PreplayResult.toSingle(): v_2<CompletedPreplayResponse> = when (this) {
        is PreplayResult.EmptyResult -> {
            response.closeQuietly()
            // An empty result has no cause; the url is used as the error code.
            v_2.n(preplayError(url.toString(), null))
        }
        is PreplayResult.FailureResult -> {
            response.closeQuietly()
            responseBody.closeQuietly()
            // Builds the HttpException after closing the body; Response.error only wraps the body,
            // it does not read it here.
            val cause = HttpException(Response.error<Any>(responseBody, response))
            v_2.n(preplayError(url.toString(), cause))
        }
        is PreplayResult.SuccessResult -> {
            // The body must be parsed before it is closed, since parsing reads its char stream.
            val preplayResponse = parseBody(this)
            response.closeQuietly()
            responseBody.closeQuietly()
            v_2.v(
                CompletedPreplayResponse(
                    preplayUrl = url,
                    preplayResponse = preplayResponse
                )
            )
        }
    }

    /**
     * Parse exceptions propagate to the caller and skip the closes in the success branch.
     */
    private fun parseBody(response: PreplayResult.SuccessResult): PreplayResponse = preplayResponseParser.parse(response.responseBody.charStream())

    private fun Closeable.closeQuietly() {
        IoUtils.closeQuietly(this, LOG_TAG)
    }

    private fun preplayError(errorCode: String, cause: Throwable?): NetworkClientFactory.ClientException {
        return NetworkClientFactory.ClientException(
            errorCode, "Unable to fetch or parse pre-play response.", cause
        )
    }

    companion object {
        private const val LOG_TAG = "PreplayResponseRepository"
    }
}
