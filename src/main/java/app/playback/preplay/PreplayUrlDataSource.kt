/*
 * Builds the PreplayUrl from base URL parts by letting the query-param adapter apply its
 * parameters, as a deferred Single; a null input fails at once with a ClientException.
 */
package app.playback.preplay

import app.resources5.NetworkClientFactory
import io.reactivex.Single
import playback.params.UrlQueryParamAdapter
import playback.preplay.BasePreplayUrlWithQueryParams
import playback.preplay.PreplayUrl

class PreplayUrlDataSource(
    private val urlQueryParamAdapter: UrlQueryParamAdapter
) : PreplayDataSource {

    override fun fetchPreplay(url: BasePreplayUrlWithQueryParams?): Single<PreplayUrl> {
        return if (url == null) {
            Single.error(preplayError("", NullPointerException("preplayUrlParts was null")))
        } else {
            // The adapter runs only on subscription, and any exception it throws becomes the
            // Single's error.
            Single.fromCallable { url }
                .map(urlQueryParamAdapter::adapt)
        }
    }

    private fun preplayError(errorCode: String, cause: Throwable?): NetworkClientFactory.ClientException {
        return NetworkClientFactory.ClientException(
            errorCode, "Unable to fetch or parse pre-play response.", cause
        )
    }
}
