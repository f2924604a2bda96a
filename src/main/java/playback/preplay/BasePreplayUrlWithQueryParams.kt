/*
 * Pairs a base URL string with an optional set of extra query parameters.
 */
package playback.preplay

import com.privoza.delta.videoplayer.playback.model.QueryParamSet

data class BasePreplayUrlWithQueryParams(
    val baseUrl: String,
    val extraQueryParams: QueryParamSet?
) {

}
