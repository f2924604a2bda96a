/*
 * Builds the autoplay configuration for a video item from one of two paths. When autoPlayContent
 * is false, it uses the item's landscape teaser URL. Otherwise it requests playback through the
 * repository and turns the first successful playback state into a configuration. That
 * configuration carries the stream URL and a label based on the video's type.
 */
package app.callback

import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import app.playback3.PlaybackInitDataRepositoryHolder
import playback.preplay.PlaybackState
import io.reactivex.Maybe

class VideoAutoPlayConfigSource(
    private val item: VideoCollectionItem,
    private val playbackTypeWithDataProvider: SettingsProvider
) : AutoPlayConfigSource {

    override val autoPlayConfig: Maybe<AutoPlayConfiguration>
        get() = if (!item.autoPlayContent) {
            // On the teaser path the clip loops with no mute control. A missing teaser or
            // landscape URL gives an empty Maybe.
            item.autoPlayVideo
                ?.landscape
                ?.let { autoPlayVideoLandscapeUrl ->
                    Maybe.just(
                        AutoPlayConfiguration(
                            mediaUrl = autoPlayVideoLandscapeUrl,
                            shouldLoopMedia = true,
                            shouldShowMuteControl = false,
                            analyticsAutoPlayLabel = "teaser video"
                        )
                    )
                }
                ?: Maybe.empty()
        } else {
            // Only the first Success state is used. Other states are skipped, and the Maybe
            // completes empty if the stream ends without a success.
            PlaybackInitDataRepositoryHolder
                .playbackInitDataRepository
                .apply {
                    // apply runs while the getter builds the chain, so playback is requested as
                    // soon as autoPlayConfig is read, before anyone subscribes.
                    requestPlayback(playbackTypeWithDataProvider.settings)
                }
                .playbackStates()
                .filter { it is PlaybackState.Success }
                .firstElement()
                .cast(PlaybackState.Success::class.java)
                .map { success ->
                    val type = when {
                        // Live is checked before clip, so a video matching both is labelled "live
                        // video". A video matching neither gets "static image".
                        success.playbackData.video.isLive() -> "live video"
                        success.playbackData.video.isVideoTypeClip() -> "autoplay video"
                        else -> "static image"
                    }

                    type to success.playbackData.playerData.media.playURL
                }
                .map {
                    // Stream configurations play once and show the mute control, the reverse of
                    // the teaser settings.
                    AutoPlayConfiguration(
                        analyticsAutoPlayLabel = it.first,
                        mediaUrl = it.second,
                        shouldLoopMedia = false,
                        shouldShowMuteControl = true
                    )
                }
        }
}
