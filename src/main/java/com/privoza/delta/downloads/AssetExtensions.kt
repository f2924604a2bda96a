/*
 * Builds an offline playback session from a downloaded asset, starting from the saved bookmark
 * only when the percent watched falls within the show-progress range.
 */
package com.privoza.delta.downloads

import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.constants.VideoConstants
import com.privoza.delta.commonuilib.extension.getBookmarkSeconds
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.AssetStatus
import com.privoza.delta.videoplayer.videosession.PlaybackOptions
import com.privoza.delta.videoplayer.videosession.VideoSession
import timber.log.Timber

fun Asset.toVideoSession(bookmarkManager: VideoBookmarkManager): VideoSession.PlayOfflineVideo? {
  // Only fully downloaded assets can play, and any other status returns null, so callers must
  // handle having no session.
  if (downloadStatus != AssetStatus.DOWNLOAD_COMPLETE) {
    Timber.d("Playback canceled, asset download not complete")
    return null
  }

  val videoItem = metaData.playerScreenVideoItem

  val bookmark: VideoBookmark? = videoItem?.let { bookmarkManager.getBookmark(it.getUID()) }
  // Without a player video item, no bookmark is looked up and percent watched defaults to 0.
  val percentWatched: Int = videoItem?.getCurrentPercentWatched(bookmark) ?: 0
  val shouldShowProgress = VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE.contains(percentWatched)

  // The start position falls back to 0 when progress is out of range or no bookmark seconds are
  // available.
  val playbackOptions: PlaybackOptions = PlaybackOptions(
      startPosition = if (shouldShowProgress) videoItem?.getBookmarkSeconds(bookmark)
          ?: 0 else 0
  )

  return VideoSession.PlayOfflineVideo(assetId, playbackOptions)
}
