/*
 * Groups the values needed to start playback into one immutable record. It has the same fields as
 * PlayerDataStream.VideoItemRequiredPlayerDataStream except advertisingId, and none of them is
 * nullable here.
 */
package playback.preplay

import app.blackout.BlackoutChecker
import app.playback.Playback2 as PlaybackType
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem

data class PlaybackInitData(
    val playbackType: PlaybackType,
    val videoItem: PlayerScreenVideoItem,
    val bookmark: VideoBookmark,
    val resumeAllowed: Boolean,
    val playerConfig: VideoPlayerConfig,
    val preplayUrl: PreplayUrl,
    val blackout: BlackoutChecker.BlackoutObject,
    val preplayResponse: CompletedPreplayResponse
)
