/*
 * A base preplay URL with an optional QueryParamSet of extra parameters.
 */
package com.privoza.delta.videoplayer.playback.model

data class BasePreplayUrlWithQueryParams(val baseUrl: String, val extraQueryParams: QueryParamSet? = null)
