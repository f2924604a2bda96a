/*
 * Supplies the auth and profile data that go with casting a given video.
 */
package com.privoza.delta.videoplayer.googlecast.repository

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.googlecast.model.data.CastAuth
import io.reactivex.Single

interface CastAuthRepository {
    fun getCastAuth(videoItem: VideoItem): Single<CastAuth>
}
