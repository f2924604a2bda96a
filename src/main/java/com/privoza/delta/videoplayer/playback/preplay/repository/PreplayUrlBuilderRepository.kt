/*
 * Contract for turning a base url with query parameters into a PreplayUrl, delivered
 * asynchronously as a Single.
 */
package com.privoza.delta.videoplayer.playback.preplay.repository

import com.privoza.delta.videoplayer.playback.model.BasePreplayUrlWithQueryParams
import com.privoza.delta.videoplayer.playback.model.PreplayUrl
import io.reactivex.Single

interface PreplayUrlBuilderRepository {

    fun adaptQueryParams(preplayUrlParts: BasePreplayUrlWithQueryParams?): Single<PreplayUrl>
}
