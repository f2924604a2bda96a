/*
 * Holds three nullable strings, an id, a gamAccountID and a gamAssetID, as a value type compared
 * by content.
 */
package com.valroto.android.video.playback.poc

data class EpgMediaSource(
  val id: String?,
  val gamAccountID: String?,
  val gamAssetID: String?
)
