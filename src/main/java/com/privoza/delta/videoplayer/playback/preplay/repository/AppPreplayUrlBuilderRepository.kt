/*
 * Turns preplay URL parts into a PreplayUrl by handing them to the UrlQueryParamAdapter inside a
 * Single. Adaptation runs only on subscription, and anything the adapter throws reaches the
 * subscriber as an error signal.
 */
package com.privoza.delta.videoplayer.playback.preplay.repository

import com.privoza.delta.videoplayer.VideoContentDataSource
import com.privoza.delta.videoplayer.playback.model.BasePreplayUrlWithQueryParams
import com.privoza.delta.videoplayer.playback.model.PreplayUrl
import com.privoza.delta.videoplayer.playback.preplay.adapter.UrlQueryParamAdapter

import io.reactivex.Single

public class AppPreplayUrlBuilderRepository(private val urlQueryParamAdapter: UrlQueryParamAdapter) : PreplayUrlBuilderRepository {

    override fun adaptQueryParams(preplayUrlParts: BasePreplayUrlWithQueryParams?): Single<PreplayUrl> =
            preplayUrlParts?.let {
                Single
                        .fromCallable { preplayUrlParts }
                        .map { urlQueryParamAdapter.adaptQueryParams(it) }
            } ?: Single.error(getVideoDataSourceException(cause = NullPointerException("preplayUrlParts was null")))

    /**
     * The url defaults to empty and the message is fixed, so only the cause differs between
     * failures.
     */
    private fun getVideoDataSourceException(url: String = "", cause: Throwable? = null): VideoContentDataSource.VideoDataSourceException =
            VideoContentDataSource.VideoDataSourceException(url, "Unable to fetch or parse pre-play response.", cause)
}
