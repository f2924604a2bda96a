/*
 * Contract for loading one VideoItem for a live asset and station as an Rx Single.
 */
package com.privoza.delta.videoplayer.live.ping

import com.privoza.delta.network.model.shared.item.VideoItem

import io.reactivex.Single

interface LiveVideoDataManager {
    fun getLiveAssetInfo(assetId: String?, stationId: String?): Single<VideoItem>
}
