/*
 * Contract for looking up a live asset's VideoItem by asset and station IDs, as a Single.
 */
package com.privoza.delta.videoplayerdata

import com.privoza.delta.network.model.shared.item.VideoItem

import io.reactivex.Single

interface LiveVideoDataManager {
    fun getLiveAssetInfo(assetId: String?, stationId: String?): Single<VideoItem?>
}
