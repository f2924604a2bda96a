/*
 * Describes player inputs that may be only partly assembled, as immutable values. Every field
 * except the playback type defaults to null. The two variants differ in whether the video item is
 * required. Neither variant guarantees a complete set; PlaybackInitData holds the non-null
 * version.
 */
package playback.preplay

import app.blackout.BlackoutChecker
import app.playback.Playback2 as PlaybackType
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.configuration.models.VideoPlayerConfig
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem

sealed class PlayerDataStream {
    /**
     * Requires a video item and, unlike the flexible variant, can also carry the completed preplay
     * response.
     */
    data class VideoItemRequiredPlayerDataStream(
        val playbackType: PlaybackType,
        val videoItem: PlayerScreenVideoItem,
        val bookmark: VideoBookmark? = null,
        val resumeAllowed: Boolean? = null,
        val playerConfig: VideoPlayerConfig? = null,
        val preplayUrl: PreplayUrl? = null,
        val blackout: BlackoutChecker.BlackoutObject? = null,
        val advertisingId: String? = null,
        val preplayResponse: CompletedPreplayResponse? = null
    ) : PlayerDataStream() {
    }


    /**
     * Has no preplayResponse field, so it cannot hold a completed preplay result, and its video
     * item may be absent.
     */
    data class FlexiblePlayerDataStream(
        val playbackType: PlaybackType,
        val videoItem: PlayerScreenVideoItem? = null,
        val bookmark: VideoBookmark? = null,
        val resumeAllowed: Boolean? = null,
        val playerConfig: VideoPlayerConfig? = null,
        val preplayUrl: PreplayUrl? = null,
        val blackout: BlackoutChecker.BlackoutObject? = null,
        val advertisingId: String? = null
    ) : PlayerDataStream() {
    }
}
