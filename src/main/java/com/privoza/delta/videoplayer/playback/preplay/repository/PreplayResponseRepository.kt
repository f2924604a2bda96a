/*
 * Contract for fetching a pre-play response for a PreplayUrl, delivered asynchronously as a
 * Single.
 */
package com.privoza.delta.videoplayer.playback.preplay.repository

import com.privoza.delta.videoplayer.playback.model.CompletedPreplayResponse
import com.privoza.delta.videoplayer.playback.model.PreplayUrl
import io.reactivex.Single

interface PreplayResponseRepository {
    fun getPreplay(preplayUrl: PreplayUrl?): Single<CompletedPreplayResponse>
}
