/*
 * Keeps the base URL parts and query params alongside the final HttpUrl, so callers can read
 * either.
 */
package com.privoza.delta.videoplayer.playback.model

import okhttp3.HttpUrl

data class PreplayUrl(
        val preplayUrlParts: BasePreplayUrlWithQueryParams,
        val url: HttpUrl)
