/*
 * Holds a preplay HttpUrl together with its base URL and query parameter parts.
 */
package playback.preplay

import okhttp3.HttpUrl

data class PreplayUrl(
    val preplayUrlParts: BasePreplayUrlWithQueryParams,
    val url: HttpUrl
)
