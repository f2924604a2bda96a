/*
 * Chooses what a home collection tile auto-plays. If the item's autoPlayContent flag is set, it
 * starts an online playback request on the shared repository and waits for the first successful
 * init result. That result becomes a looping configuration without mute control, labelled by
 * content kind. Otherwise it uses the item's landscape teaser URL, or emits nothing.
 */
package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.videoplayer.playback.model.PlaybackInitResult
import com.privoza.delta.videoplayer.playback.repository.NetworkPlaybackInitDataRepositoryProvider
import io.reactivex.Maybe

internal class VideoCollectionItemAutoPlayDelegate(
    private val item: VideoCollectionItem,
    private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider
) : AutoPlayDelegate {
    override fun getAutoPlayConfiguration(): Maybe<AutoPlayConfiguration> {
        return if (item.autoPlayContent) {
            NetworkPlaybackInitDataRepositoryProvider.repo.run {
                // The request starts as soon as this method is called, not on subscription. The
                // returned Maybe skips non-success results and completes empty if the flowable
                // ends without a Success.
                startOnlineVideoRequest(playbackTypeWithDataProvider.getPlaybackTypeWithData())
                playbackResultFlowable
                    .filter { it is PlaybackInitResult.Success }
                    .firstElement()
                    .cast(PlaybackInitResult.Success::class.java)
                    .map { successData ->
                        val contentType = when {
                            // Live is checked before clip, so an item that is both is labelled
                            // "live video"; an item that is neither is labelled "static image".
                            successData.playbackData.videoItem.isLive -> "live video"
                            successData.playbackData.videoItem.isVideoTypeClip -> "autoplay video"
                            else -> "static image"
                        }
                        contentType to successData.playbackData.preplayResponse.preplayResponse.playURL
                    }.map { (contentType, playUrl) ->
                        AutoPlayConfiguration(
                            mediaUrl = playUrl,
                            shouldShowMuteControl = false,
                            shouldLoopMedia = true,
                            analyticsAutoPlayLabel = contentType
                        )
                    }
            }
        } else {
            // A missing autoPlayVideo or landscape URL yields Maybe.empty(), so the tile gets no
            // autoplay.
            item.autoPlayVideo?.landscape?.let { teaserUrl ->
                Maybe.just(
                    AutoPlayConfiguration(
                        mediaUrl = teaserUrl,
                        shouldShowMuteControl = true,
                        shouldLoopMedia = false,
                        analyticsAutoPlayLabel = "teaser video"
                    )
                )
            } ?: Maybe.empty()
        }
    }
}
