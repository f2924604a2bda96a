/*
 * Declares suspending calls that fetch playable content for a live or on-demand asset, each
 * returning a Result and declaring IOException.
 */
package com.valroto.android.video.player.api.repositories

import com.valroto.android.video.player.api.entities.ConsumableContent
import java.io.IOException

interface WatchApiRepository {
  @Throws(IOException::class)
  suspend fun getWatchLiveApiResponse(
    assetId: String,
    streamType: String,
    deviceModel: String,
    capabilities: List<String>,
    clientHeaders: Map<String, String>,
  ): Result<ConsumableContent>

  /**
   * Unlike the live call, this takes no device model.
   */
  @Throws(IOException::class)
  suspend fun getWatchVodApiResponse(
    assetId: String,
    streamType: String,
    capabilities: List<String>,
    clientHeaders: Map<String, String>,
  ): Result<ConsumableContent>
}
