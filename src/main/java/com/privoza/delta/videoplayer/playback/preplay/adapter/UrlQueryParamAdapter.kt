/*
 * Contract for turning a base URL plus extra query parameters into a PreplayUrl, with
 * shouldApplyQueryParam deciding per parameter whether it may be added to a given URL.
 */
package com.privoza.delta.videoplayer.playback.preplay.adapter

import com.privoza.delta.videoplayer.playback.model.BasePreplayUrlWithQueryParams
import com.privoza.delta.videoplayer.playback.model.PreplayUrl
import com.privoza.delta.videoplayer.playback.model.QueryParam
import okhttp3.HttpUrl

interface UrlQueryParamAdapter {

    fun adaptQueryParams(preplayUrlParts: BasePreplayUrlWithQueryParams): PreplayUrl

    fun shouldApplyQueryParam(param: QueryParam, url: HttpUrl): Boolean
}
