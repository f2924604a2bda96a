package app.playback.preplay

import app.resources5.NetworkClientFactory
import lv0.v_2
import playback.params.UrlQueryParamAdapter
import playback.preplay.BasePreplayUrlWithQueryParams
import playback.preplay.PreplayUrl

class PreplayUrlDataSource(
    private val urlQueryParamAdapter: UrlQueryParamAdapter
) : PreplayDataSource {

    /**
     * A null url fails immediately with an empty error code; otherwise the url is passed through
     * the query param adapter.
     */
    override fun fetchPreplay(url: BasePreplayUrlWithQueryParams?): v_2<PreplayUrl> {
        return if (url == null) {
            // Wraps the null case in a ClientException so callers see the same error type as a
            // failed fetch.
            v_2.n(preplayError("", NullPointerException("preplayUrlParts was null")))
        } else {
            v_2.t { url }
                .w(urlQueryParamAdapter::adapt)
        }
    }

    private fun preplayError(errorCode: String, cause: Throwable?): NetworkClientFactory.ClientException {
        return NetworkClientFactory.ClientException(
            errorCode, "Unable to fetch or parse pre-play response.", cause
        )
    }
}
